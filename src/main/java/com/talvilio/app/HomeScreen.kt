/*
 * Builds the home tab. It is a grid that stacks the search box, the banner pager, the category
 * menu, a row of stores that have codes, and the latest codes. HomeScreen filters the codes with
 * couponMatches and the brands with brandsInPlay, both against the same normalised query. Brands
 * are grouped from the feed's stores once for each distinct feed. HeroSlider drops skipInApp
 * banners and draws nothing when none remain. Each page takes its text in the current language and
 * parses its background colour, with a fallback. Its button either copies the banner's code or
 * opens its url.
 */
package com.talvilio.app

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The feed's banners without skipInApp, one page each; the button copies the code or opens the url. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HeroSlider(banners: List<Banner>, ar: Boolean) {
    // Banners flagged skipInApp are removed first; if none remain, the pager is not composed at
    // all and takes no space.
    val shown = banners.filter { !it.skipInApp }
    if (shown.isEmpty()) return
    val ctx = LocalContext.current
    // The page count comes from the filtered list, so its indexes line up with shown.
    HorizontalPager(rememberPagerState { shown.size }, pageSpacing = 12.dp) { i ->
        val b = shown[i]
        val text = if (ar) b.ar else b.en
        // Keyed on the banner id, so each page tracks its own "Copied" label.
        val copied = remember(b.id) { mutableStateOf(false) }
        // The colour string goes through Android's parseColor; a malformed or unsupported value
        // falls back to a fixed colour instead of crashing.
        val bg = try { Color(android.graphics.Color.parseColor(b.bg)) } catch (_: Exception) { Color(0xFF4C1D95) }
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(bg).padding(16.dp)) {
            if (text.badge.isNotBlank()) Text(text.badge, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            Text(text.title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
            if (text.subtitle.isNotBlank()) Text(text.subtitle, color = Color.White)
            // The button appears when either btn or code is set. A code takes precedence: the
            // button copies it even if btn is set. The label is btn when present and otherwise the
            // code itself, and reads "Copied" after a copy.
            if (text.btn.isNotBlank() || text.code.isNotBlank()) {
                Button(
                    if (text.code.isNotBlank()) HeroBannerCopyCode(ctx, text, copied) else HeroBannerOpenUrl(text, ctx),
                    Modifier.padding(top = 8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = bg),
                ) { Text(if (copied.value) tr(ar, "تم النسخ", "Copied") else text.btn.ifBlank { text.code }) }
            }
        }
    }
}

/**
 * The home tab: search, banners while no query is typed, categories, the stores that have codes,
 * then every code that passes the query.
 */
@Composable
fun HomeScreen(
    feed: Feed, codes: List<Coupon>, stores: Map<Int, Store>, ar: Boolean, query: String, onQuery: (String) -> Unit,
    onTab: (String) -> Unit, onOpen: (Coupon) -> Unit, categories: List<Category>, cat: String, onCat: (String) -> Unit,
    onStore: (Brand) -> Unit, darkMode: Int, onDark: (Int) -> Unit, onLang: (String) -> Unit,
    favs: Set<String>, favStores: Set<String>, onFav: (Coupon) -> Unit, onFavStore: (Store) -> Unit,
) {
    val dim = LocalDim.current
    // Four columns on a tablet and two on a phone; the full-width span below uses the same count.
    val cols = if (dim.tablet) 4 else 2
    val full = FullWidthSpan(GridItemSpan(cols))
    // The query is normalised once, as storeMatches and couponMatches expect.
    val q = norm(query)
    val shown = codes.filter { couponMatches(it, q) }
    // groupBrands reruns only when feed differs from the previous one, not on every keystroke.
    val brands = remember(feed) { groupBrands(feed.stores) }
    // Brands are tested against all codes, not just shown, and only each brand's main store is
    // kept for the row.
    val withCoupons = brandsInPlay(brands, codes, q).map { it.store }
    // On a tablet a code opens in the codes tab's split view.
    val open: (Coupon) -> Unit = { c -> if (dim.tablet) onTab("codes"); onOpen(c) }
    LazyVerticalGrid(
        GridCells.Fixed(cols), contentPadding = PaddingValues(dim.margin),
        horizontalArrangement = Arrangement.spacedBy(dim.gap), verticalArrangement = Arrangement.spacedBy(dim.gap),
    ) {
        item(span = full) { SearchItem(query, ar, onQuery)(this) }
        // Banners show only while the normalised query is empty, so typing hides them.
        if (q.isEmpty()) item(span = full) { HeroSlider(feed.banners, ar) }
        item(span = full) { CategoryMenu(categories, cat, ar, onCat) }
        // The store row is left out entirely when no brand with codes matches the query.
        if (withCoupons.isNotEmpty()) {
            item(span = full) { StoreRowItem(dim, withCoupons, ar, favStores, brands, onStore, onFavStore)(this) }
        }
        item(span = full) { LatestCodesTitle(ar)(this) }
        // Items go through open rather than onOpen, so on a tablet the codes tab is selected
        // before the coupon is opened.
        items(shown.size, key = { CouponKeySelector(shown[it]) }) { CouponGridItem(shown, stores, ar, open)(this, it) }
        if (shown.isEmpty()) item(span = full) { NoResultsText(ar)(this) }
    }
}
