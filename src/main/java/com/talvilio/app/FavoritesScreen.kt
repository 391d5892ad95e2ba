/*
 * Builds the favourites tab and the settings screen. FavoritesScreen picks the brands whose main
 * store id, as a string, is in favStores and the coupons whose key is in favs. It lists them in a
 * LazyColumn as a stores section and then a codes section, each with its title only when
 * non-empty, or a hint when both are empty. Settings is a scrolling column of language chips,
 * three theme chips, a notification switch and the favourite codes it is given. Both screens send
 * every change back through callbacks and keep no state of their own.
 */
package com.talvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Favourite stores with their live codes, then favourite codes. */
@Composable
fun FavoritesScreen(
    brands: List<Brand>, codes: List<Coupon>, stores: Map<Int, Store>, ar: Boolean, favs: Set<String>,
    favStores: Set<String>, onOpen: (Coupon) -> Unit, onFav: (Coupon) -> Unit, onFavStore: (Store) -> Unit,
) {
    // favStores holds ids as strings, hence toString(). Only the brand's main store id is checked,
    // not its other ids.
    val favBrands = brands.filter { it.store.id.toString() in favStores }
    val favCodes = codes.filter { it.key in favs }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(LocalDim.current.margin)) {
        // When both lists are empty only this hint is shown, and neither section title appears.
        if (favBrands.isEmpty() && favCodes.isEmpty()) {
            item { Text(tr(ar, "لا مفضلة بعد: المس القلب أو النجمة لإضافتها", "No favorites yet: tap a heart or a star to add one"),
                Modifier.padding(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
        if (favBrands.isNotEmpty()) {
            item { FavoritesStoresTitle(ar)(this) }
            items(favBrands.size, key = { FavoritesBrandKeyLabel(favBrands[it]) }) {
                // Each brand item gets the full codes list, not just favCodes, so it can show all
                // of its codes.
                FavoritesBrandItem(favBrands, codes, ar, favs, onOpen, onFav, onFavStore)(this, it)
            }
        }
        if (favCodes.isNotEmpty()) {
            item { FavoritesCodesTitle(ar)(this) }
            // Keys come from each favourite coupon, so rows keep their identity when a heart is
            // removed and the list shrinks.
            items(favCodes.size, key = { FavoritesCouponKeyLabel(favCodes[it]) }) {
                Column(Modifier.padding(vertical = 4.dp)) { FavoritesCouponItem(favCodes, stores, ar, onFav, onOpen, it) }
            }
        }
    }
}

/** Language, theme, new-code notifications and the favourite codes. */
@Composable
fun Settings(
    favCodes: List<Coupon>, stores: Map<Int, Store>, ar: Boolean, darkMode: Int, notify: Boolean, nLoading: Boolean,
    onOpen: (Coupon) -> Unit, onLang: (String) -> Unit, onDark: (Int) -> Unit, onNotify: (Boolean) -> Unit,
) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(LocalDim.current.margin)) {
        SectionTitle(tr(ar, "اللغة", "Language"))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The Arabic chip is selected when ar is true and the English one otherwise, so
            // exactly one of the two shows as selected.
            FilterChip(ar, SettingsArabicClick(onLang), SharedComposables.arabicLabel)
            FilterChip(!ar, SettingsEnglishClick(onLang), SharedComposables.englishLabel)
        }
        SectionTitle(tr(ar, "المظهر", "Theme"))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The theme values are 0 for System, 1 for Light and 2 for Dark. A chip is selected
            // when darkMode equals its value, and a click passes that value to onDark.
            listOf(0 to tr(ar, "النظام", "System"), 1 to tr(ar, "فاتح", "Light"), 2 to tr(ar, "داكن", "Dark")).forEach { (v, l) ->
                FilterChip(darkMode == v, SettingsDarkClick(onDark, v), { SettingsLabelContent(l)() })
            }
        }
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(tr(ar, "إشعارات الأكواد الجديدة", "New code notifications"), Modifier.weight(1f))
            // The switch is disabled while nLoading is true, so no further toggle is sent until
            // the pending one settles.
            Switch(notify, onNotify, enabled = !nLoading)
        }
        // The favourite-codes section appears only when the caller passes at least one coupon.
        if (favCodes.isNotEmpty()) {
            SectionTitle(tr(ar, "أكوادي المفضلة", "Favorite codes"))
            favCodes.forEach { c ->
                Column(Modifier.padding(vertical = 4.dp)) { CouponCard(c, stores[c.storeId], ar, onOpen = CouponOpenClick(onOpen, c)) }
            }
        }
    }
}
