package com.talvilio.app

/**
 * Store callback that ignores its argument and does nothing when invoked.
 */
private object HomeScreenOnStore : (Store) -> Unit {
    override fun invoke(it: Store) {}
}
