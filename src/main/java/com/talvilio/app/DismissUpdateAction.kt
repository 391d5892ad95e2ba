/*
 * Callback that dismisses an offered update: it saves update.code to prefs.dismissedUpdate, then
 * sets updateState to null.
 */
package com.talvilio.app

import androidx.compose.runtime.MutableState

class DismissUpdateAction(
    private val prefs: Prefs,
    private val update: UpdateInfo,
    private val updateState: MutableState<UpdateInfo?>,
) : () -> Unit {
    override fun invoke() {
        prefs.dismissedUpdate = update.code
        updateState.value = null
    }
}
