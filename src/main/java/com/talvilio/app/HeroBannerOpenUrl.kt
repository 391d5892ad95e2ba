/*
 * Click action that opens the banner url through openUrl with the held context.
 */
package com.talvilio.app

import android.content.Context

class HeroBannerOpenUrl(
    private val text: BannerText,
    private val ctx: Context,
) : () -> Unit {
    override fun invoke() {
        openUrl(ctx, text.url)
    }
}
