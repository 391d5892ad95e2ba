/*
 * Shared building blocks for the screens: store logos, coupon cards, store tiles and blocks, the
 * search box, favourite icons and chip menus. storeName picks the name in the current language and
 * falls back to the other one. StoreLogo gets its image from LocalLogoProvider and shows an
 * initial when there is none. CouponCard, StoreTile and StoreBlock are built on StoreLogo, and
 * StoreBlock lists CouponCards. CategoryMenu and CountryDropdown share ChipMenu, which owns the
 * menu's open flag and hands it to each item so a pick can close the menu.
 */
package com.talvilio.app

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/** A store's name in the current language, else the other one. */
fun storeName(s: Store, ar: Boolean) = tr(ar, s.nameAr.ifBlank { s.nameEn }, s.nameEn.ifBlank { s.nameAr })

/** The store's bundled logo, or its initial on a plain disc. */
@Composable
fun StoreLogo(s: Store?, ar: Boolean, size: Int) {
    // The logo is null when no provider is supplied, when it returns null or when the store is
    // null; a null store then leaves an empty disc.
    val logo = s?.let { LocalLogoProvider.current?.invoke(it.logo) }
    Box(Modifier.size(size.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primaryContainer), contentAlignment = Alignment.Center) {
        // The image takes the disc's size and is clipped to its circle.
        if (logo != null) Image(logo, contentDescription = null, Modifier.size(size.dp))
        else Text(s?.let { storeName(it, ar).take(1) }.orEmpty(), color = MaterialTheme.colorScheme.onPrimaryContainer, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun SectionTitle(text: String) {
    Text(text, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
}

@Composable
fun SearchBox(query: String, ar: Boolean, onQuery: (String) -> Unit) {
    // The text is owned by the caller; the clear icon appears only while the query is non-empty,
    // and it sends "" through onQuery.
    OutlinedTextField(
        query, onQuery, Modifier.fillMaxWidth(), singleLine = true,
        placeholder = { Text(tr(ar, "ابحث عن متجر أو كود", "Search stores or codes")) },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        trailingIcon = {
            if (query.isNotEmpty()) IconButton({ onQuery("") }) { Icon(Icons.Filled.Clear, tr(ar, "مسح", "Clear")) }
        },
    )
}

@Composable
fun FavIcon(fav: Boolean, ar: Boolean, onFav: () -> Unit) {
    // Hearts mark coupons and stars mark stores; each is filled when fav is true, and the caller
    // decides what a tap toggles.
    IconButton(onFav) {
        Icon(if (fav) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, tr(ar, "مفضلة", "Favorite"),
            tint = MaterialTheme.colorScheme.primary)
    }
}

@Composable
fun StarIcon(fav: Boolean, ar: Boolean, onFav: () -> Unit) {
    IconButton(onFav) {
        Icon(if (fav) Icons.Filled.Star else Icons.Filled.StarBorder, tr(ar, "متجر مفضل", "Favorite store"),
            tint = MaterialTheme.colorScheme.primary)
    }
}

/** A code's card: store, discount, title and the code; a heart when [onFav] is given. */
@Composable
fun CouponCard(
    c: Coupon, store: Store?, ar: Boolean, selected: Boolean = false, fav: Boolean = false,
    onFav: (() -> Unit)? = null, onOpen: () -> Unit,
) {
    // The whole card opens the coupon; selected adds a 2 dp primary border.
    Card(
        onOpen, Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
    ) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                StoreLogo(store, ar, 32)
                Spacer(Modifier.width(8.dp))
                // With a null store the name is blank.
                Text(store?.let { storeName(it, ar) }.orEmpty(), Modifier.weight(1f), maxLines = 1,
                    overflow = TextOverflow.Ellipsis, fontWeight = FontWeight.SemiBold)
                // Without onFav the row has no heart.
                if (onFav != null) FavIcon(fav, ar, onFav)
            }
            // The discount line is left out when discountText returns null.
            discountText(c, ar)?.let { Text(it, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.ExtraBold) }
            Text(tr(ar, c.titleAr, c.titleEn), maxLines = 2, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall)
            // The top padding sits outside the drawn border and the inner padding inside it, so
            // the chip frames the code with 12 dp on each side and 4 dp above and below.
            Box(Modifier.padding(top = 8.dp).drawBehind(CodeChipBorder).padding(horizontal = 12.dp, vertical = 4.dp)) {
                Text(c.code, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/** A store's logo and name, and a star when [onFav] is given. */
@Composable
fun StoreTile(
    s: Store, ar: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, lines: Int = 2,
    isFav: Boolean = false, onFav: (() -> Unit)? = null,
) {
    // Clipping comes before clickable, so the ripple follows the rounded corners; the whole tile
    // handles the click.
    Column(modifier.clip(RoundedCornerShape(12.dp)).clickable(onClick = onClick).padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Box {
            // a hit on the logo wins over the star's touch target widened to 48 dp, and goes on to the tile
            Box(Modifier.pointerInput(Unit) {}) { StoreLogo(s, ar, 56) }
            // The star sits in a 28 dp box at the logo's top end and overlaps it.
            if (onFav != null) Box(Modifier.align(Alignment.TopEnd).size(28.dp)) { StarIcon(isFav, ar, onFav) }
        }
        // lines caps the name, two lines by default.
        Text(storeName(s, ar), maxLines = lines, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelMedium)
    }
}

/** A store with a star, and its live codes [codes] with hearts. */
@Composable
fun StoreBlock(
    s: Store, codes: List<Coupon>, ar: Boolean, favs: Set<String>, favStore: Boolean,
    onOpen: (Coupon) -> Unit, onFav: (Coupon) -> Unit, onFavStore: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            StoreLogo(s, ar, 40)
            Spacer(Modifier.width(8.dp))
            Text(storeName(s, ar), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            // The star toggles the store as a favourite, separate from the coupon hearts below.
            StarIcon(favStore, ar, onFavStore)
        }
        codes.forEach { c ->
            Box(Modifier.padding(vertical = 4.dp)) {
                // Each heart reflects whether the coupon's key is in favs.
                CouponCard(c, s, ar, fav = c.key in favs, onFav = FavoritesFavClick(onFav, c), onOpen = FavoritesOpenClick(onOpen, c))
            }
        }
    }
}

/** A chip naming [label] that opens a menu of [content]. */
@Composable
private fun ChipMenu(label: String, content: @Composable (MutableState<Boolean>) -> Unit) {
    // Remembered per menu instance and passed to content, so an item's click can close the menu.
    val open = remember { mutableStateOf(false) }
    Box {
        AssistChip({ open.value = true }, { Text(label) },
            trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) })
        // A tap outside or back closes the menu.
        DropdownMenu(open.value, { open.value = false }) { content(open) }
    }
}

/** The category menu; nothing shows when no categories are offered. */
@Composable
fun CategoryMenu(categories: List<Category>, cat: String, ar: Boolean, onCat: (String) -> Unit) {
    // An empty list hides the menu entirely, because AppScreen collapses a single-entry category
    // list to empty.
    if (categories.isEmpty()) return
    // If cat matches no offered category, the chip shows the generic "Category" label.
    val label = categories.firstOrNull { it.key == cat }?.let { categoryChipLabel(ar, it) } ?: tr(ar, "الفئة", "Category")
    ChipMenu(label) { open ->
        categories.forEach { c -> DropdownMenuItem({ CategoryChipLabel(c, cat, ar)() }, CategoryChipClick(onCat, c, open)) }
    }
}

@Composable
fun CountryDropdown(countries: List<String>, country: String, ar: Boolean, onCountry: (String) -> Unit) {
    // The margin comes from LocalDim, which App provides.
    Box(Modifier.padding(horizontal = LocalDim.current.margin)) {
        // "all" is always the first item, so the menu offers it even when countries is empty.
        ChipMenu(countryDropdownLabel(ar, country)) { open ->
            (listOf("all") + countries).forEach { c -> DropdownMenuItem({ CountryItemLabel(c, country, ar)() }, CountryItemClick(onCountry, c, open)) }
        }
    }
}
