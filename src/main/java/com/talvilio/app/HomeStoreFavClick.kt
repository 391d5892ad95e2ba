/*
 * Click action that passes the held store s to onFavStore.
 */
package com.talvilio.app

class HomeStoreFavClick(
    private val onFavStore: (Store) -> Unit,
    private val s: Store,
) : () -> Unit {
    override fun invoke() {
        onFavStore(s)
    }
}
