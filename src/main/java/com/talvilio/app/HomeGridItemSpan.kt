package com.talvilio.app

/**
 * Span provider for the home coupon LazyVerticalGrid that reads from the
 * pre-captured [items] snapshot.
 */
private class HomeGridItemSpan<T>(
    private val span: (androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope, T) -> androidx.compose.foundation.lazy.grid.GridItemSpan,
    private val items: List<T>,
) : (androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope, Int) -> androidx.compose.foundation.lazy.grid.GridItemSpan {
    /**
     * items[index] throws if index is outside this snapshot, so the grid's item count must come
     * from this same list.
     */
    override fun invoke(scope: androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope, index: Int): androidx.compose.foundation.lazy.grid.GridItemSpan {
        return span(
            scope, items[index]
        )
    }
}
