/*
 * A no-argument click handler that passes the bound brand's store to onFavStore.
 */
package com.talvilio.app

internal class FavoritesFavStoreClick(
    private val onFavStore: (Store) -> Unit,
    private val b: Brand,
) : Function0<Unit> {
    override fun invoke() { onFavStore(b.store) }
}
