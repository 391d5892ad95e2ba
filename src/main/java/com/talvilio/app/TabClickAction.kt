package com.talvilio.app

class TabClickAction(
    private val onTab: (String) -> Unit,
    private val k: String
) :
    () -> Unit {

    /**
     * Each call passes the bound key k to onTab.
     */
    override operator fun invoke() {
        onTab(k)
    }
}
