/*
 * Builds a lazy-item key for a store; for example, id 7 gives "s7".
 */
package com.talvilio.app

private object HomeGridStoreKey : (Store) -> String {
    override fun invoke(store: Store): String = "s" + store.id
}
