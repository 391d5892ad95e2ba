/*
 * Click action that passes its stored integer mode to onDark.
 */
package com.talvilio.app

class SettingsDarkClick(
    private val onDark: (Int) -> Unit,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        onDark(mode)
    }
}
