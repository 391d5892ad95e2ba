/*
 * Draws the coupon card at a grid index, marking it selected when its key matches the selected
 * coupon's.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class SplitItemContent(private val items: List<Coupon>, private val stores: Map<Int, Store>, private val ar: Boolean, private val sel: Coupon?, private val onOpen: (Coupon) -> Unit) {
    @Composable operator fun invoke(scope: LazyGridItemScope, i: Int) {
        val c = this.items[i]
        // A store id missing from the map gives a null store.
        val st = this.stores[c.storeId]
        CouponCard(c = c, store = st, ar = this.ar, selected = this.sel?.key == c.key, onOpen = SplitOpen(this.onOpen, c))
    }
}
