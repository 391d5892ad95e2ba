package com.talvilio.app

import androidx.compose.runtime.MutableState

// Selects the category and closes the menu.
@Suppress("MemberVisibilityCanBePrivate") class CategoryChipClick(
    private val onSel: (String) -> Unit,
    private val c: Category,
    private val openDelegate: MutableState<Boolean>,
) : () -> Unit {
    /**
     * onSel runs first. If it throws, the menu stays open.
     */
    override fun invoke() { onSel(c.key); openDelegate.value = false }
}
