package com.talvilio.app

class SettingsDarkClick(
    private val onDark: (Int) -> Unit,
    private val v: Int,
) : () -> Unit {
    /**
     * Forwards the value fixed at construction to the dark-setting handler.
     */
    override fun invoke() {
        onDark(v)
    }
}
