package com.talvilio.app

/**
 * Forwards the store captured at construction to onFavStore on each call.
 */
private class HomeStoreFavClick(
    private val onFavStore: (Store) -> Unit,
    private val s: Store,
) : () -> Unit {
    override fun invoke() {
        onFavStore(s)
    }
}
