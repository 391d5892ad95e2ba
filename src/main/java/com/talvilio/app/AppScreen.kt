/*
 * Filters the feed to the chosen country, derives the live, ordered coupons, category groups and
 * brand groups, and lays them out in a Scaffold with a top bar, a bottom bar and a Body that picks
 * the content. Every value comes in through the constructor, and every change goes back out
 * through the on* callbacks. The only local state is the open brand, which is cleared whenever the
 * tab changes. Body decides what to show by priority: a missing feed first, then a deal open on a
 * phone, then an open brand page, then the tab.
 */
package com.talvilio.app

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.LocalOffer
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Holds one snapshot of screen state plus callbacks. Nothing here is mutated; invoke reads these
 * values on each composition.
 */
class AppScreen(
    private val feed: Feed?,
    private val country: String,
    private val cat: String,
    private val tab: String,
    private val ar: Boolean,
    private val open: Coupon?,
    private val dim: Dim,
    private val onOpen: (Coupon?) -> Unit,
    private val onLang: (String) -> Unit,
    private val darkMode: Int,
    private val onDark: (Int) -> Unit,
    private val onTab: (String) -> Unit,
    private val favs: Set<String>,
    private val favStores: Set<String>,
    private val onFav: (Coupon) -> Unit,
    private val onFavStore: (Store) -> Unit,
    private val notify: Boolean,
    private val loading: Boolean,
    private val onNotify: (Boolean) -> Unit,
    private val query: String,
    private val onQuery: (String) -> Unit,
    private val onCat: (String) -> Unit,
    private val failed: Boolean,
    private val onRetry: () -> Unit,
    private val onCountry: (String) -> Unit
) {


/**
 * Because this is an operator invoke, callers render the screen as AppScreen(...)(), the same way
 * AppTopBar and AppBottomBar are called below.
 */
@Composable
operator fun invoke() {
        // Recomputed only when the feed or the country changes. With country "all" the feed passes
        // through untouched; otherwise a coupon survives only if its store passed inCountry and
        // the coupon's own countries also pass.
        val feed = remember(feed, country) {
            feed?.let {
                if (country == "all") return@let it
                val stores = it.stores.filter { s -> inCountry(s.countries, country) }
                val ids = stores.map { s -> s.id }.toSet()
                val coupons = it.coupons.filter { c -> c.storeId in ids && inCountry(c.countries, country) }
                // copy replaces only stores and coupons, so the feed's other fields, such as
                // categories, carry over unchanged.
                it.copy(stores = stores, coupons = coupons)
            }
        }
        // countries present in the (unfiltered) feed, for the regional picker
        val countries = remember(this.feed) {
            // Built from the unfiltered feed, so picking one country does not shrink the picker to
            // that country. Countries in COUNTRY_ORDER come first in that order, then the rest
            // alphabetically; for example, if COUNTRY_ORDER holds SA then AE and the feed has AE,
            // QA and SA, the result is SA, AE, QA.
            this.feed?.stores?.flatMap { s -> s.countries }?.toSet()
                ?.let { set -> COUNTRY_ORDER.filter { it in set } + set.filter { it !in COUNTRY_ORDER }.sorted() }
                ?: emptyList()
        }
        // Built from the country-filtered feed; with duplicate ids, associateBy keeps the last
        // store.
        val storesById = remember(feed) { feed?.stores?.associateBy { it.id } ?: emptyMap() }
        // Only coupons passing isLive are kept, then orderCoupons sets their order; with no feed
        // this is an empty list.
        val codes = remember(feed) {
            feed?.coupons
                ?.filter { isLive(it) }
                ?.let { orderCoupons(it) }
                ?: emptyList()
        }
        // Category groups, derived from the stores in play; only offered when there are 2+.
        val categories = remember(feed, codes) {
            // Only categories of stores that still have a live coupon count, so a chip never leads
            // to an empty list.
            val inUse = codes.map { it.storeId }.toSet()
            val present = feed?.stores?.filter { it.id in inUse }?.flatMap { it.cats }?.toSet() ?: emptySet()
            // Keeps the feed's own category order and always keeps "all".
            val ordered = feed?.categories?.filter { it.key == "all" || it.key in present }.orEmpty()
            // A single entry, such as just "all", gives an empty list, which also turns off the
            // category filter below. "all" plus "food" gives two entries, so both are offered.
            if (ordered.size > 1) ordered else emptyList()
        }
        val filtered = remember(codes, cat, feed) {
            // The selected cat is ignored when no categories are offered, so a stale selection
            // cannot hide every code.
            if (cat == "all" || categories.isEmpty()) codes
            else {
                // A coupon matches when its store lists the category, for example cat "food" keeps
                // coupons whose store has "food" in its cats.
                val storeIds = feed?.stores?.filter { cat in it.cats }?.map { it.id }?.toSet() ?: emptySet()
                codes.filter { it.storeId in storeIds }
            }
        }
        // Each entry is the tab key, a label from tr with the Arabic and English text, and an
        // icon. The keys match the tab strings Body switches on.
        val tabs = listOf(
            Triple("home", tr(ar, "الرئيسية", "Home"), Icons.Outlined.Home),
            Triple("stores", tr(ar, "المتاجر", "Stores"), Icons.Outlined.Storefront),
            Triple("codes", tr(ar, "الأكواد", "Codes"), Icons.Outlined.LocalOffer),
            Triple("favs", tr(ar, "المفضلة", "Favorites"), Icons.Outlined.FavoriteBorder),
            Triple("settings", tr(ar, "الإعدادات", "Settings"), Icons.Outlined.Settings)
        )
        // Only the bar highlight maps "search" to home. Body still receives "search", which falls
        // through to its HomeScreen branch.
        val activeTab = if (tab == "search") "home" else tab
        // Bottom bar colour follows the theme's background.
        val navFrost =
            if (MaterialTheme.colorScheme.background == DarkScheme.background) MaterialTheme.colorScheme.primaryContainer
            else Color(0xFFD9C9FB)
        // Brand opened from a store list, shown as a page over the current tab.
        val openStore = remember { mutableStateOf<Brand?>(null) }
        // Brands are grouped from the country-filtered stores, so the brand lists follow the
        // selected country.
        val brands = remember(feed) { feed?.stores?.let { groupBrands(it) } ?: emptyList() }
        // Runs on first composition and on every tab change, so switching tabs always closes an
        // open brand page.
        LaunchedEffect(tab) { openStore.value = null }
        // Enabled only while a deal or a brand is open, otherwise back is left to the system. The
        // deal closes first, so back from a deal opened on a brand page returns to that page.
        BackHandler(enabled = open != null || openStore.value != null) {
            if (open != null) onOpen(null) else openStore.value = null
        }
        // A full-screen deal on a phone is inset from all system bars; elsewhere the status bar
        // is left out of the content insets.
        val inset = if (open != null && !dim.tablet) WindowInsets.systemBars
                    else WindowInsets.systemBars.exclude(WindowInsets.statusBars)
        // The Scaffold's inner padding is passed to Body as its modifier, so content stays clear
        // of both bars.
        Scaffold(
            containerColor = MaterialTheme.colorScheme.background,
            contentWindowInsets = inset,
            topBar = {
                AppTopBar(open, dim, ar, MaterialTheme.colorScheme, onLang, darkMode, onDark)()
            },
            bottomBar = {
                AppBottomBar(open, dim, MaterialTheme.colorScheme, tabs, activeTab, onTab, navFrost)()
            }
        ) { padding ->
            Body(feed, open, dim, storesById, filtered, ar, favs, onOpen,
                tab, favStores, onTab, onFav, onFavStore,
                darkMode, notify, loading, onLang, onDark, onNotify, brands, query, onQuery,
                categories, cat, onCat, failed, onRetry, openStore, countries, country, onCountry,
                Modifier.padding(padding))
        }
}


    /**
     * Body lives here so it can be called without an AppScreen instance, taking everything as
     * parameters.
     */
    companion object {
        /**
         * The when branches are checked in order and the first match wins. codes here is the live,
         * country- and category-filtered list, not the raw feed.
         */
        @Composable
fun Body(
    feed: Feed?,
    open: Coupon?,
    dim: Dim,
    stores: Map<Int, Store>,
    codes: List<Coupon>,
    ar: Boolean,
    favs: Set<String>,
    onOpen: (Coupon?) -> Unit,
    tab: String,
    favStores: Set<String>,
    onTab: (String) -> Unit,
    onFav: (Coupon) -> Unit,
    onFavStore: (Store) -> Unit,
    darkMode: Int,
    notify: Boolean,
    nLoading: Boolean,
    onLang: (String) -> Unit,
    onDark: (Int) -> Unit,
    onNotify: (Boolean) -> Unit,
    brands: List<Brand>,
    query: String,
    onQuery: (String) -> Unit,
    categories: List<Category>,
    cat: String,
    onCat: (String) -> Unit,
    failed: Boolean,
    onRetry: () -> Unit,
    openStore: MutableState<Brand?>,
    countries: List<String>,
    country: String,
    onCountry: (String) -> Unit,
    modifier: Modifier
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        when {
            // With no feed, a failed load shows the message and Retry, and otherwise a spinner.
            feed == null -> Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                if (failed) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(tr(ar, "تعذر تحميل الأكواد. تأكد من الاتصال.", "Could not load codes. Check your connection."))
                        Spacer(Modifier.height(12.dp))
                        Button(onClick = onRetry) { Text(tr(ar, "حاول مرة أخرى", "Retry")) }
                    }
                } else {
                    CircularProgressIndicator()
                }
            }
            // Full-screen deal only on phones; on tablets the codes tab shows it in the split view.
            open != null && !dim.tablet -> Detail(
                open, stores, codes, ar, open.key in favs, full = true,
                onOpen = onOpen, onClose = { onOpen(null) }, onFav = { onFav(open) }
            )
            // Brand page, shown over every tab but settings.
            openStore.value != null && tab != "settings" -> {
                val brand = openStore.value!!
                // On a tablet, opening a coupon first switches to the codes tab. That tab change
                // fires the LaunchedEffect that clears openStore, so the brand page gives way to
                // the split view showing the coupon. On a phone, onOpen alone makes the
                // full-screen deal branch win.
                StorePage(
                    brand, codes, ar, favs, openStore.value!!.store.id.toString() in favStores,
                    { openStore.value = null },
                    { c -> if (dim.tablet) onTab("codes"); onOpen(c) }, // on tablet, switch to the split pane
                    onFav, { onFavStore(openStore.value!!.store) }
                )
            }
            // Favorites are taken from the filtered codes, so favorited coupons outside the
            // current country or category are not listed here.
            tab == "settings" -> Settings(codes.filter { it.key in favs }, stores, ar, darkMode, notify, nLoading, onOpen, onLang, onDark, onNotify)
            tab == "codes" -> Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The country picker sits above the lists only on the codes and stores tabs.
                CountryDropdown(countries, country, ar, onCountry)
                // The split view shows the open deal, or the first code when none is open, or
                // nothing when the list is empty.
                if (dim.tablet) StoresSplit(codes, stores, ar, open ?: codes.firstOrNull(), favs, query, onQuery, onOpen, onFav, categories, cat, onCat)
                else CodesScreen(codes, stores, ar, query, onQuery, categories, cat, onCat, onOpen)
            }
            tab == "stores" -> Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                CountryDropdown(countries, country, ar, onCountry)
                // Picking a brand sets openStore, and on the next composition the brand page
                // branch above takes over.
                StoresCodesScreen(brands, codes, stores, ar, query, onQuery, categories, cat, onCat, favs, favStores, onOpen, onFav, onFavStore) { openStore.value = it }
            }
            // Favorites receive both the favorited coupon keys and the favorited store ids, the
            // latter as strings of Store.id.
            tab == "favs" -> FavoritesScreen(brands, codes, stores, ar, favs, favStores, onOpen, onFav, onFavStore)
            else -> HomeScreen(feed, codes, stores, ar, query, onQuery, onTab, onOpen, categories, cat, onCat, { openStore.value = it }, darkMode, onDark, onLang, favs, favStores, onFav, onFavStore)
        }
    }
}
    }
}
