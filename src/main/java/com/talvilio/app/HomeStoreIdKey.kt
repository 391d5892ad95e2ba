/*
 * Key function that returns a store's own id as its lazy-item key.
 */
package com.talvilio.app

object HomeStoreIdKey : (Store) -> Any {
    override fun invoke(s: Store): Any = s.id
}
