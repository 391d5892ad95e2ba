/*
 * Renders one favorites row: it takes the coupon at index, looks up its store by storeId, and
 * hands both to CouponCard with fixed flags.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.FavoritesCouponItem(
    items: List<Coupon>,
    stores: Map<Int, Store>,
    ar: Boolean,
    onFav: (Coupon) -> Unit,
    onOpen: (Coupon) -> Unit,
    index: Int,
) {
    // Throws if index is outside items; if stores has no entry for the id, CouponCard gets null
    // for the store.
    val c = items[index]
    CouponCard(
        c,
        stores[c.storeId],
        ar,
        false,
        true,
        { onFav(c) },
        { onOpen(c) }
    )
}
