package com.talvilio.app

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.compositionLocalOf

/** Arabic or English text for the current language. */
fun tr(ar: Boolean, arabic: String, english: String) = if (ar) arabic else english

/** Puts the text on the clipboard. */
fun copy(ctx: Context, text: String) {
    ctx.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("code", text))
}

/** Opens a link in whatever app handles it; with none, nothing happens. */
fun openUrl(ctx: Context, url: String) {
    try {
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (_: Exception) {}
}

fun categoryChipLabel(ar: Boolean, c: Category) = tr(ar, c.nameAr, c.nameEn)

/** "all" names every country; a country code gives its name. */
fun countryDropdownLabel(ar: Boolean, code: String) =
    if (code == "all") tr(ar, "كل الدول", "All countries") else countryName(code, ar)

val LocalDim = compositionLocalOf(defaultFactory = LocalDimDefault)

/** Maps a store's logo name to its bundled image; null draws the store's initial instead. */
val LocalLogoProvider = compositionLocalOf(defaultFactory = LocalLogoProviderDefault)
