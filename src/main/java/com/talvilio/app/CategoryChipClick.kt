package com.talvilio.app

import androidx.compose.runtime.MutableState

// Selects the category and closes the menu.
class CategoryChipClick(
    private val onSel: (String) -> Unit,
    private val c: Category,
    private val open: MutableState<Boolean>,
) : () -> Unit {
    /**
     * onSel runs first. If it throws, the menu stays open.
     */
    override fun invoke() { onSel(c.key); open.value = false }
}
