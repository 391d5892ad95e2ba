/*
 * Renders the coupon at a grid index as a CouponCard, with its store looked up by storeId.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class CouponGridItem(
    private val items: List<Coupon>,
    private val stores: Map<Int, Store>,
    private val ar: Boolean,
    private val onOpen: (Coupon) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val c = items[index]
        // A storeId with no entry in stores passes a null store, and the open click is bound to
        // this coupon.
        CouponCard(c, stores[c.storeId], ar, false, false, null, CouponOpenClick(onOpen, c))
    }
}
