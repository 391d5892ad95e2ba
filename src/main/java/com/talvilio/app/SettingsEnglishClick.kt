/*
 * Click action that always passes the code "en" to onLang.
 */
package com.talvilio.app

class SettingsEnglishClick(
    private val onLang: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = onLang("en")

}
