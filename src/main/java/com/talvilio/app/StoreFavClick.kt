/*
 * Click action that passes the brand's store, not the brand itself, to onFavStore.
 */
package com.talvilio.app

class StoreFavClick(
    private val onFavStore: (Store) -> Unit,
    private val b: Brand,
) : () -> Unit {
    override fun invoke() {
        onFavStore(b.store)
    }
}
