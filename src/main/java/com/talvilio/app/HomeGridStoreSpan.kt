/*
 * Lazy grid span callback that makes every store item span two grid cells, ignoring the scope and
 * store passed in.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private object HomeGridStoreSpan : (LazyGridItemSpanScope, Store) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        store: Store,
    ): GridItemSpan = GridItemSpan(2)
}
