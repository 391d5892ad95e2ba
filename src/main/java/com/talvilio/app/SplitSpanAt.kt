/*
 * Adapts a per-item span function to the grid's per-index form by looking up the item at each
 * index.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class SplitSpanAt(private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan, private val items: List<Any>): (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, i: Int): GridItemSpan = this.span(scope, this.items[i])
}
