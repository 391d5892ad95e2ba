/*
 * Turns a grid index into a span by looking up the brand at that index in items.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Span provider for the stores LazyVerticalGrid. Brand items call [span](scope, brand).
 */
private class StoresGridItemSpan(
    private val span: (LazyGridItemSpanScope, Brand) -> GridItemSpan,
    private val items: List<Brand>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan {
        // The index must lie within items, so items has to match the grid's item count, or the
        // lookup throws IndexOutOfBoundsException.
        return span(
            scope, items[index]
        )
    }

}
