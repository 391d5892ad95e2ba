/*
 * Lazy grid span callback that ignores its scope and returns whatever span it was built with.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class FullWidthSpan(private val full: GridItemSpan) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope) = full
}
