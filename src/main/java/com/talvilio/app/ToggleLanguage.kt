/*
 * Private callback passing onLang the other code: "en" when ar, else "ar".
 */
package com.talvilio.app

private class ToggleLanguage(
    private val onLang: (String) -> Unit,
    private val ar: Boolean,
) : () -> Unit {
    override fun invoke() {
        onLang(if (ar) "en" else "ar")
    }
}
