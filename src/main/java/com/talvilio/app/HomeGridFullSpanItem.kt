/*
 * Lazy grid span callback that returns the same held GridItemSpan on every call, whatever scope it
 * receives.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class HomeGridFullSpanItem(private val fullSpan: GridItemSpan) :
    (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = fullSpan
}
