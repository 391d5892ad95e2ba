package com.talvilio.app

import androidx.compose.runtime.MutableState

// Selects the country and closes the menu.
class CountryItemClick(
    private val onSel: (String) -> Unit,
    private val c: String,
    private val open: MutableState<Boolean>,
) : () -> Unit {
    /**
     * onSel runs first. If it throws, the menu stays open.
     */
    override fun invoke() { onSel(c); open.value = false }
}
