/*
 * Lazy grid span callback that ignores the scope it gets and returns the span given at
 * construction for every item.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class HomeGridFullSpan(private val fullSpan: GridItemSpan) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = fullSpan
}
