/*
 * Renders the favorite brand at a list index as a StoreBlock, showing only the live coupons whose
 * storeId is in that brand's ids.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class FavoritesBrandItem(
    private val items: List<Brand>,
    private val live: List<Coupon>,
    private val ar: Boolean,
    private val favs: Set<String>,
    private val onOpen: (Coupon) -> Unit,
    private val onFav: (Coupon) -> Unit,
    private val onFavStore: (Store) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val b = items[index]
        StoreBlock(
            s = b.store,
            codes = live.filter { it.storeId in b.ids },
            ar = ar,
            favs = favs,
            favStore = true,
            onOpen = onOpen,
            onFav = onFav,
            onFavStore = FavoritesFavStoreClick(onFavStore, b),
        )
    }
}
