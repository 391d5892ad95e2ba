/*
 * Builds the stores tab and a single brand's page. brandsInPlay is the filter shared with
 * HomeScreen. A brand passes when any of its store ids has a coupon in the given list and its main
 * store matches the query. StoresCodesScreen lays the passing brands out in a grid with
 * dim.storeCols columns under the shared header. StorePage shows one brand's header with a
 * favourite star and a close button, then the codes of all its store ids.
 */
package com.talvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Brands with a store among [codes] (the live codes in play) whose store matches the normalised query [q]. */
fun brandsInPlay(brands: List<Brand>, codes: List<Coupon>, q: String): List<Brand> {
    // A set of store ids gives constant-time lookups. For example, coupons with storeIds 1, 1 and
    // 5 give {1, 5}, so a brand with ids [5, 7] passes the first test.
    val inUse = codes.map { it.storeId }.toSet()
    // Only the brand's main store is matched against q; its other ids count only toward having
    // codes.
    return brands.filter { b -> b.ids.any { it in inUse } && storeMatches(b.store, q) }
}

/** The stores tab: one tile a brand with live codes in play that matches the query. */
@Composable
fun StoresCodesScreen(
    brands: List<Brand>, codes: List<Coupon>, stores: Map<Int, Store>, ar: Boolean, query: String,
    onQuery: (String) -> Unit, categories: List<Category>, cat: String, onCat: (String) -> Unit,
    favs: Set<String>, favStores: Set<String>, onOpen: (Coupon) -> Unit, onFav: (Coupon) -> Unit,
    onFavStore: (Store) -> Unit, onStore: (Brand) -> Unit,
) {
    val dim = LocalDim.current
    val q = norm(query)
    val shown = brandsInPlay(brands, codes, q)
    LazyVerticalGrid(
        GridCells.Fixed(dim.storeCols), contentPadding = PaddingValues(dim.margin),
        horizontalArrangement = Arrangement.spacedBy(dim.gap), verticalArrangement = Arrangement.spacedBy(dim.gap),
    ) {
        searchHeader(dim.storeCols, query, ar, onQuery, categories, cat, onCat)
        // Brands are keyed by their main store id, and lazy grids need unique keys, so two brands
        // sharing a main store id would clash.
        items(shown.size, key = { shown[it].store.id }) {
            StoresCodesItemContent(shown, ar, favStores, onStore, onFavStore)(this, it)
        }
        // The no-results row appears only when no brand passes the filter.
        if (shown.isEmpty()) item(span = StoresGridColumnsSpan(dim)) { with(StoresNoResultsItem(ar)) { invoke() } }
    }
}

/** A brand's page: its name and logo, a star, a close button and every live code of its stores. */
@Composable
fun StorePage(
    brand: Brand, codes: List<Coupon>, ar: Boolean, favs: Set<String>, isFavStore: Boolean,
    onClose: () -> Unit, onOpen: (Coupon) -> Unit, onFav: (Coupon) -> Unit, onFavStore: () -> Unit,
) {
    val dim = LocalDim.current
    // Collects the codes of every store id the brand holds, in the order of codes, with no query
    // filter.
    val list = codes.filter { it.storeId in brand.ids }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.padding(horizontal = dim.margin, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            StoreLogo(brand.store, ar, 48)
            Spacer(Modifier.width(12.dp))
            Text(storeName(brand.store, ar), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            // The star marks the brand's store as a favourite, separately from the per-code hearts
            // below.
            StarIcon(isFavStore, ar, onFavStore)
            IconButton(onClose) { Icon(Icons.Filled.Close, tr(ar, "إغلاق", "Close")) }
        }
        LazyVerticalGrid(
            GridCells.Fixed(if (dim.tablet) 3 else 1), contentPadding = PaddingValues(dim.margin),
            horizontalArrangement = Arrangement.spacedBy(dim.gap), verticalArrangement = Arrangement.spacedBy(dim.gap),
        ) {
            items(list.size, key = { CouponKeySelector(list[it]) }) {
                val c = list[it]
                // Each card's heart state is checked against favs for that coupon's key.
                CouponCard(c, brand.store, ar, fav = c.key in favs, onFav = OffersFavClick(onFav, c), onOpen = OffersOpenClick(onOpen, c))
            }
        }
    }
}
