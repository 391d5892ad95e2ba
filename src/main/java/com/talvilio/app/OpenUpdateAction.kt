/*
 * Callback for accepting an offered update: it saves update.code to prefs.dismissedUpdate and
 * clears updateState, as DismissUpdateAction does, then opens update.url through openUrl with ctx.
 */
package com.talvilio.app

import android.content.Context
import androidx.compose.runtime.MutableState

class OpenUpdateAction(
    private val prefs: Prefs,
    private val update: UpdateInfo,
    private val ctx: Context,
    private val updateState: MutableState<UpdateInfo?>,
) : () -> Unit {
    override fun invoke() {
        prefs.dismissedUpdate = update.code
        updateState.value = null
        openUrl(ctx, update.url)
    }
}
