package com.talvilio.app

class TabClickAction(
    private val onTab: (String) -> Unit,
    private val key: String
) :
    () -> Unit {

    /**
     * Each call passes the bound key to onTab.
     */
    override operator fun invoke() {
        onTab(key)
    }
}
