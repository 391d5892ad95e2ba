package com.talvilio.app

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

// Category menu item label; the selected category is shown in bold.
class CategoryChipLabel(
    private val c: Category,
    private val sel: String,
    private val ar: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Bold is decided by comparing c.key with sel, so sel must hold a category key, not a
        // label.
        Text(categoryChipLabel(ar, c),
            fontWeight = if (c.key == sel) FontWeight.Bold else FontWeight.Normal)
    }
}
