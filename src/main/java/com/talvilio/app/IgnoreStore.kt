/*
 * Private no-op callback that accepts a Store and does nothing.
 */
package com.talvilio.app

private object IgnoreStore : (Store) -> Unit {
    override fun invoke(store: Store) { }
}
