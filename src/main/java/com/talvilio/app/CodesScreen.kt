/*
 * Builds the codes tab: a two-column phone grid, and a tablet split with the grid beside one
 * code's detail. Both grids sit under the shared search box and category menu. Each filters the
 * coupon list it receives through couponMatches, using the query normalised once with norm, and
 * adds a full-width no-results row only when nothing passes. Taps go out through onOpen.
 * StoresSplit passes the selected coupon into Detail, which looks up its store and that store's
 * other codes from the same map and list. Detail's Copied state is keyed by the coupon's key, so
 * it resets when a different code is shown.
 */
package com.talvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The search box and category menu over a grid of [cols] columns, as the codes and stores tabs share them. */
fun LazyGridScope.searchHeader(cols: Int, query: String, ar: Boolean, onQuery: (String) -> Unit,
                                      categories: List<Category>, cat: String, onCat: (String) -> Unit) {
    // One span value serves both header items, so each fills the whole row whatever cols is; with
    // cols = 2 each takes both columns.
    val full = FullWidthSpan(GridItemSpan(cols))
    // The search box comes first and the category menu under it, so both sit above any items the
    // caller adds after this call.
    item(span = full) { SearchItem(query, ar, onQuery)(this) }
    item(span = full) { CategoryMenu(categories, cat, ar, onCat) }
}

/**
 * The phone codes tab: a fixed two-column grid of the codes that pass the query, under the shared
 * header.
 */
@Composable
fun CodesScreen(
    codes: List<Coupon>, stores: Map<Int, Store>, ar: Boolean, query: String, onQuery: (String) -> Unit,
    categories: List<Category>, cat: String, onCat: (String) -> Unit, onOpen: (Coupon) -> Unit,
) {
    val dim = LocalDim.current
    val q = norm(query)
    // The filter reruns on each recomposition; an empty result still leaves the header in place.
    val shown = codes.filter { couponMatches(it, q) }
    LazyVerticalGrid(
        GridCells.Fixed(2), contentPadding = PaddingValues(dim.margin),
        horizontalArrangement = Arrangement.spacedBy(dim.gap), verticalArrangement = Arrangement.spacedBy(dim.gap),
    ) {
        searchHeader(2, query, ar, onQuery, categories, cat, onCat)
        // Keys come from each coupon, so cards keep their state when the filter removes or
        // reorders codes; lazy grids require keys to be unique, so two coupons giving the same key
        // would clash.
        items(shown.size, key = { CouponKeySelector(shown[it]) }, contentType = CouponGridContentType(CouponGridItemType, shown)) {
            CouponGridItem(shown, stores, ar, onOpen)(this, it)
        }
        // Shown only when no coupon passes. The literal 2 must match GridCells.Fixed(2) above, so
        // the message spans the whole row rather than one cell.
        if (shown.isEmpty()) item(span = FullWidthSpan(GridItemSpan(2))) { NoResultsText(ar)(this) }
    }
}

/** Tablets: the grid of codes beside the detail of [sel]; a tap selects another code. */
@Composable
fun StoresSplit(
    codes: List<Coupon>, stores: Map<Int, Store>, ar: Boolean, sel: Coupon?, favs: Set<String>, query: String,
    onQuery: (String) -> Unit, onOpen: (Coupon) -> Unit, onFav: (Coupon) -> Unit,
    categories: List<Category>, cat: String, onCat: (String) -> Unit,
) {
    val dim = LocalDim.current
    val q = norm(query)
    val shown = codes.filter { couponMatches(it, q) }
    // The grid and the detail pane both get weight 1f, so each takes half of the row's width.
    Row(Modifier.fillMaxSize()) {
        LazyVerticalGrid(
            GridCells.Fixed(2), Modifier.weight(1f), contentPadding = PaddingValues(dim.margin),
            horizontalArrangement = Arrangement.spacedBy(dim.gap), verticalArrangement = Arrangement.spacedBy(dim.gap),
        ) {
            searchHeader(2, query, ar, onQuery, categories, cat, onCat)
            // Each item gets sel and onOpen; a tap reports the coupon to the caller, and the
            // caller decides which coupon becomes sel.
            items(shown.size, key = { CouponKeySelector(shown[it]) }) { SplitItemContent(shown, stores, ar, sel, onOpen)(this, it) }
            if (shown.isEmpty()) item(span = FullWidthSpan(GridItemSpan(2))) { NoResultsText(ar)(this) }
        }
        // The right pane stays blank while sel is null. Detail is drawn with full = false, so its
        // close button is not shown and SplitEmptyAction is never called from there. Detail also
        // gets the unfiltered codes, so its other-codes list ignores the query.
        Box(Modifier.weight(1f)) {
            if (sel != null) Detail(sel, stores, codes, ar, sel.key in favs, full = false, onOpen = onOpen,
                onClose = SplitEmptyAction, onFav = { onFav(sel) })
        }
    }
}

/** One code in full: store, title, discount, the code, days left, Copy, the store's link and the favourite heart. */
@Composable
fun Detail(
    c: Coupon, stores: Map<Int, Store>, codes: List<Coupon>, ar: Boolean, fav: Boolean, full: Boolean,
    onOpen: (Coupon) -> Unit, onClose: () -> Unit, onFav: () -> Unit,
) {
    val ctx = LocalContext.current
    // When storeId is missing from the map, store is null: the name shows as empty text and the
    // store link falls back to an empty string.
    val store = stores[c.storeId]
    // Keyed on c.key: moving to another coupon brings back "Copy code", while the same coupon
    // keeps "Copied" across recompositions.
    var copied by remember(c.key) { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(LocalDim.current.margin)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            StoreLogo(store, ar, 48)
            Spacer(Modifier.width(12.dp))
            Text(store?.let { storeName(it, ar) }.orEmpty(), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            FavIcon(fav, ar, onFav)
            // The close button is drawn only in full-screen mode; in the split pane the selection
            // itself decides what shows.
            if (full) IconButton(onClose) { Icon(Icons.Filled.Close, tr(ar, "إغلاق", "Close")) }
        }
        Spacer(Modifier.height(12.dp))
        Text(tr(ar, c.titleAr, c.titleEn), style = MaterialTheme.typography.titleMedium)
        // A null discountText drops the line entirely instead of leaving an empty Text.
        discountText(c, ar)?.let { Text(it, color = MaterialTheme.colorScheme.primary, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold) }
        // Modifier order matters here: the 16dp vertical padding lies outside the drawn area, and
        // the 20dp padding lies inside it, so the drawing frames the code with 20dp of room on
        // each side.
        Box(Modifier.fillMaxWidth().padding(vertical = 16.dp).drawBehind(DetailDrawBehind).padding(20.dp), contentAlignment = Alignment.Center) {
            Text(c.code, fontSize = 24.sp, fontWeight = FontWeight.ExtraBold)
        }
        // A null from daysLeft hides the line.
        daysLeft(c)?.let { Text(tr(ar, "متبقي $it يوم", "$it days left"), color = MaterialTheme.colorScheme.onSurfaceVariant) }
        Row(Modifier.padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // copied stays true until the coupon key changes or Detail leaves composition.
            Button({ copy(ctx, c.code); copied = true }) { Text(if (copied) tr(ar, "تم النسخ", "Copied") else tr(ar, "نسخ الكود", "Copy code")) }
            // The coupon's affiliateUrl wins when it is not blank; otherwise the store's url is
            // used, and "" when there is no store. openUrl ignores the failure when no app handles
            // the link.
            OutlinedButton({ openUrl(ctx, c.affiliateUrl.ifBlank { store?.url.orEmpty() }) }) {
                Text(tr(ar, "اذهب إلى المتجر", "Go to store"))
            }
        }
        // Lists the same store's other codes, excluding this one by key. For example, a store with
        // three codes in the list shows two here.
        val more = codes.filter { it.storeId == c.storeId && it.key != c.key }
        if (more.isNotEmpty()) SectionTitle(tr(ar, "أكواد أخرى من المتجر", "More codes from this store"))
        // Reusing this coupon's store is correct because every entry in more shares c.storeId.
        more.forEach { o -> Box(Modifier.padding(vertical = 4.dp)) { CouponCard(o, store, ar, onOpen = CouponOpenClick(onOpen, o)) } }
    }
}
