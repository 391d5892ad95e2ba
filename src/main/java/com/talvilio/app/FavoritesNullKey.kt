/*
 * Key function that returns null for any item and ignores its argument.
 */
package com.talvilio.app

internal object FavoritesNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
