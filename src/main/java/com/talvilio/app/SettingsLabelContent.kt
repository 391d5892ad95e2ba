/*
 * Composable that draws one fixed label string as small semibold text.
 */
package com.talvilio.app

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class SettingsLabelContent(
    private val label: String,
) {
    @Composable
    operator fun invoke() {
        // Size and weight are fixed, so only the text differs between instances.
        Text(label, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }

}
