/*
 * Click callback that passes the held brand's store to onFavStore.
 */
package com.talvilio.app

internal class FavoriteClick(private val onFavStore: (Store) -> Unit, private val b: Brand) : () -> Unit {
    override fun invoke() {
        onFavStore(b.store)
    }
}
