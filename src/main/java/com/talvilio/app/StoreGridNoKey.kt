/*
 * Gives null as the key for any item passed in.
 */
package com.talvilio.app

private object StoreGridNoKey: (Any) -> Any? {
    override fun invoke(it: Any): Any? = null
}
