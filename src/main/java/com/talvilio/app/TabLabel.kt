package com.talvilio.app

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class TabLabel(
    private val navTab: String,
    private val key: String,
    private val label: String
) {

    @Composable
    operator fun invoke() {
        // Only the selected tab, where navTab equals key, is ExtraBold; the others are SemiBold.
        val weight = if (navTab == key) FontWeight.ExtraBold else FontWeight.SemiBold
        // maxLines = 1 keeps a long label from wrapping.
        Text(
            label,
            fontSize = 11.sp,
            fontWeight = weight,
            maxLines = 1
        )
    }
}
