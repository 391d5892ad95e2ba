/*
 * Always yields null instead of a function from String to ImageBitmap.
 */
package com.talvilio.app

import androidx.compose.ui.graphics.ImageBitmap

object LocalLogoProviderDefault : () -> ((String) -> ImageBitmap?)? {
    override fun invoke() = null
}
