/*
 * Composable label showing a Text whose string tr yields from the ar flag plus Arabic and English
 * "Later" wording.
 */
package com.talvilio.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class LaterButtonLabel(
    private val ar: Boolean,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(tr(ar, "لاحقاً", "Later"))
    }
}
