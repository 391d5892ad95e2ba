/*
 * Holds every piece of screen state and every callback the body needs, captured when it is built,
 * and on each invoke forwards them all to AppScreen.Body in one call. The caller builds it as
 * scaffold content, and the scaffold then invokes it with its inner padding. The fields are fixed
 * values, so anything the body changes flows back through the on-callbacks and the openStore
 * holder, not through these fields.
 */
package com.talvilio.app

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Scaffold content: [AppScreen.Body] padded by the scaffold's inner padding and
 * filling the remaining size.
 */
class AppBodyContent(
    private val feed: Feed,
    private val open: Coupon?,
    private val dim: Dim,
    private val stores: Map<Int, Store>,
    private val live: List<Coupon>,
    private val ar: Boolean,
    private val favs: Set<String>,
    private val onOpen: (Coupon?) -> Unit,
    private val tab: String,
    private val favStores: Set<String>,
    private val onTab: (String) -> Unit,
    private val onFav: (Coupon) -> Unit,
    private val onFavStore: (Store) -> Unit,
    private val darkMode: Int,
    private val notify: Boolean,
    private val loading: Boolean,
    private val onLang: (String) -> Unit,
    private val onDark: (Int) -> Unit,
    private val onNotify: (Boolean) -> Unit,
    private val brands: List<Brand>,
    private val query: String,
    private val onQuery: (String) -> Unit,
    private val cats: List<Category>,
    private val cat: String,
    private val onCat: (String) -> Unit,
    private val failed: Boolean,
    private val onRetry: () -> Unit,
    private val openStore: MutableState<Brand?>,
    private val countries: List<String>,
    private val country: String,
    private val onCountry: (String) -> Unit,
) {
    /**
     * The pad is the scaffold's inner padding. Every other value is passed through unchanged, and
     * openStore goes as the state holder, not its value, so AppScreen.Body can both read
     * and set the open store.
     */
    @Composable
    operator fun invoke(pad: PaddingValues) {
        // Three values take a new name here: live goes as codes, loading as nLoading and cats as
        // categories. The modifier applies padding before fillMaxSize, so the body fills only the
        // space left inside the scaffold's padding, not the whole scaffold area.
        AppScreen.Body(
            feed = feed,
            open = open,
            dim = dim,
            stores = stores,
            codes = live,
            ar = ar,
            favs = favs,
            onOpen = onOpen,
            tab = tab,
            favStores = favStores,
            onTab = onTab,
            onFav = onFav,
            onFavStore = onFavStore,
            darkMode = darkMode,
            notify = notify,
            nLoading = loading,
            onLang = onLang,
            onDark = onDark,
            onNotify = onNotify,
            brands = brands,
            query = query,
            onQuery = onQuery,
            categories = cats,
            cat = cat,
            onCat = onCat,
            failed = failed,
            onRetry = onRetry,
            openStore = openStore,
            countries = countries,
            country = country,
            onCountry = onCountry,
            modifier = Modifier.padding(pad).fillMaxSize(),
        )
    }
}
