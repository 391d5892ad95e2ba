/*
 * Grid item content that shows a no-results message with 24 dp padding on every side, colored with
 * the theme's onSurfaceVariant, its text picked by tr from Arabic and English strings using ar.
 */
package com.talvilio.app

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class NoResultsText(private val ar: Boolean) {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        Text(tr(ar, "لا نتائج", "No results"), Modifier.padding(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
