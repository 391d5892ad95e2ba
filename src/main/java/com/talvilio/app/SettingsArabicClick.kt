/*
 * Click action that always passes the code "ar" to onLang.
 */
package com.talvilio.app

class SettingsArabicClick(
    private val onLang: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = onLang("ar")

}
