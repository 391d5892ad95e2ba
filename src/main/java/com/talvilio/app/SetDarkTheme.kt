/*
 * Private callback that passes onDark 1 when isDark is true, otherwise 2.
 */
package com.talvilio.app

private class SetDarkTheme(
    private val onDark: (Int) -> Unit,
    private val isDark: Boolean,
) : () -> Unit {
    override fun invoke() {
        onDark(if (isDark) 1 else 2)
    }
}
