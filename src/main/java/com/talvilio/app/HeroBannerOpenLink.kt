package com.talvilio.app

import android.content.Context

/**
 * Same action as HeroBannerOpenUrl: both hand the banner url to openUrl.
 */
private class HeroBannerOpenLink(
    private val text: BannerText,
    private val ctx: Context,
) : () -> Unit {
    override fun invoke() {
        openUrl(ctx, text.url)
    }
}
