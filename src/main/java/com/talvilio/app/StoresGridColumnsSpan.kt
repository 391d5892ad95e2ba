package com.talvilio.app

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Full-row span provider for the stores grid's "no results" item so it spans
 * all grid columns in a LazyVerticalGrid.
 */
class StoresGridColumnsSpan(
    private val dim: Dim,
) : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * Fills the row only if dim.storeCols equals the grid's column count, e.g. 3 of 3.
     */
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan =
        GridItemSpan(
            dim.storeCols,
        )

}
