/*
 * Renders a horizontal LazyRow of store tiles inside one grid item, taking stores from withCoupons
 * in their list order. Each tile gets a brand click built from withBrands, onStore and its store,
 * plus a favorite click from onFavStore. A tile shows as a favorite when the string form of its
 * store id is in favStores. The row uses HomeOffscreenLayer as its graphics layer and HomeFadeDraw
 * to draw its content, with dim.gap between tiles.
 */
package com.talvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.graphicsLayer

// One full-width row of store logos (at most 12 stores).
internal class StoreRowItem(
    private val dim: Dim,
    private val withCoupons: List<Store>,
    private val ar: Boolean,
    private val favStores: Set<String>,
    private val withBrands: List<Brand>,
    private val onStore: (Brand) -> Unit,
    private val onFavStore: (Store) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        LazyRow(
            Modifier.fillMaxWidth().graphicsLayer(HomeOffscreenLayer).drawWithContent(HomeFadeDraw),
            horizontalArrangement = Arrangement.spacedBy(dim.gap),
        ) {
            val list = withCoupons.take(12)
            // HomeStoreIdKey gives the item keys, so two stores with the same key in one row would
            // clash.
            items(list, key = HomeStoreIdKey) { s ->
                StoreTile(s, ar, HomeStoreBrandClick(withBrands, onStore, s),
                    Modifier.width(dim.rowLogo), 1,
                    s.id.toString() in favStores,
                    HomeStoreFavClick(onFavStore, s))
            }
        }
    }
}
