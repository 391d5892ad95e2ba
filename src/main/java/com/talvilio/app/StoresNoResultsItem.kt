/*
 * Composable grid item that shows a single text line with 24 dp padding in the theme's
 * onSurfaceVariant colour.
 */
package com.talvilio.app

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class StoresNoResultsItem(
    private val ar: Boolean,
) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        // The text comes from tr, given the ar flag, an Arabic string and an English string.
        Text(
            tr(ar, "لا نتائج", "No results"),
            modifier = Modifier.padding(24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

    }
}
