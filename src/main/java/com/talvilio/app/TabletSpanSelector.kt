/*
 * Span callback for brand entries in a lazy grid, reading only dim.tablet and never the scope or
 * entry.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Each brand takes 5 columns on tablets and 1 otherwise.
internal class TabletSpanSelector(private val dim: Dim) : (LazyGridItemSpanScope, Map.Entry<Brand, List<Coupon>>) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, entry: Map.Entry<Brand, List<Coupon>>) =
        GridItemSpan(if (dim.tablet) 5 else 1)
}
