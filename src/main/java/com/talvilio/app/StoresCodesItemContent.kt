/*
 * Draws the tile of a brand's store at a grid index, building its click and favourite actions from
 * that brand.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class StoresCodesItemContent(
    private val items: List<Brand>,
    private val ar: Boolean,
    private val favStores: Set<String>,
    private val onStore: (Brand) -> Unit,
    private val onFavStore: (Store) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int): Unit {
        val b = this.items[i]
        // The favourite mark checks the store id in string form against favStores, so that set
        // must hold ids as strings.
        StoreTile(
            s = b.store,
            ar = this.ar,
            onClick = StoreBrandClick(this.onStore, b),
            isFav = this.favStores.contains(b.store.id.toString()),
            onFav = StoreFavClick(this.onFavStore, b)
        )
    }

}
