package com.talvilio.app

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

//
// Country menu item label; the selected country is shown in bold.
//
class CountryItemLabel(
    private val c: String,
    private val sel: String,
    private val ar: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Bold needs c to equal sel exactly, which is a case-sensitive string match.
        Text(countryDropdownLabel(ar, c),
            fontWeight = if (c == sel) FontWeight.Bold else FontWeight.Normal)
    }
}
