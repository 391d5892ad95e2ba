/*
 * Click action for the hero banner that copies the banner code, then sets the shared copied flag.
 */
package com.talvilio.app

import android.content.Context
import androidx.compose.runtime.MutableState

class HeroBannerCopyCode(
    private val ctx: Context,
    private val text: BannerText,
    private val copied: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        copy(ctx, text.code)
        // Set only after copy returns, so if copy throws the flag stays unchanged.
        copied.value = true
    }
}
