/*
 * Grid item content that renders SearchBox with the query, ar flag and query callback captured at
 * construction.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class SearchItem(
    private val query: String,
    private val ar: Boolean,
    private val onQuery: (String) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        SearchBox(query, ar, onQuery)
    }
}
