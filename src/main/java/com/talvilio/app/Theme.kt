/*
 * Builds the app's Material 3 theme from two variable fonts, each registered at weights 400 to
 * 800, and a light and a dark purple colour scheme. CtkTheme picks the scheme from darkMode or the
 * system setting and the font from lang. It then copies every default type style onto that font,
 * with titleLarge made bold.
 */
package com.talvilio.app

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

/**
 * One variable-weight font file per family, registered at each weight
 * the app uses.
 */
val Cairo = variableFontFamily(R.font.cairo)
/**
 * CtkTheme uses Inter for every lang except "ar", for example "en".
 */
val Inter = variableFontFamily(R.font.inter)

/** FontFamily from one variable-font file, with weights 400 to 800. */
fun variableFontFamily(res: Int) = FontFamily(listOf(400, 500, 600, 700, 800).map {
    // One file serves all five weights because the wght axis is set to the same number as the
    // FontWeight; for example FontWeight(600) draws the file at wght 600.
    Font(res, FontWeight(it),
        variationSettings = FontVariation.Settings(FontVariation.weight(it)))
})

/**
 * Only the light scheme uses this as primary; the dark scheme uses a lighter violet.
 */
val Purple = Color(0xFF6D28D9)

/**
 * Any colour slot not passed here keeps lightColorScheme's default.
 */
val LightScheme = lightColorScheme(
    primary = Purple, onPrimary = Color.White,
    primaryContainer = Color(0xFFEDE9FE), onPrimaryContainer = Color(0xFF4C1D95),
    background = Color(0xFFF5F3FF), onBackground = Color(0xFF1E1B4B),
    surface = Color.White, onSurface = Color(0xFF1E1B4B),
    surfaceVariant = Color(0xFFEDE9FE), onSurfaceVariant = Color(0xFF6B6490),
    outline = Color(0xFFC4B5FD),
)

/**
 * Surface and surfaceVariant share one colour here, unlike in the light scheme.
 */
val DarkScheme = darkColorScheme(
    primary = Color(0xFF8B6FF0), onPrimary = Color.White,
    primaryContainer = Color(0xFF4C2A8C), onPrimaryContainer = Color(0xFFE9DDFF),
    background = Color(0xFF2E1065), onBackground = Color(0xFFF5F3FF),
    surface = Color(0xFF3B1A80), onSurface = Color(0xFFF5F3FF),
    surfaceVariant = Color(0xFF3B1A80), onSurfaceVariant = Color(0xFFC4B5FD),
    outline = Color(0xFF8B6FF0),
)

/** darkMode: 1 = light, 2 = dark, anything else = follow system. */
@Composable
fun CtkTheme(lang: String, darkMode: Int, content: @Composable () -> Unit) {
    // Any value other than 1 or 2, such as 0 or 3, follows the system setting, so the theme
    // changes when the device's dark mode changes.
    val dark = when (darkMode) { 1 -> false; 2 -> true; else -> isSystemInDarkTheme() }
    val family = if (lang == "ar") Cairo else Inter
    // The default Material typography supplies the sizes and line heights that each style below
    // keeps.
    val base = Typography()
    // Bold title-large.
    val h = base.titleLarge.copy(fontWeight = FontWeight.Bold)
    // All fifteen styles are listed so that each one picks up the chosen family; a style left out
    // would keep the default font.
    val typo = Typography(
        displayLarge = base.displayLarge.copy(fontFamily = family),
        displayMedium = base.displayMedium.copy(fontFamily = family),
        displaySmall = base.displaySmall.copy(fontFamily = family),
        headlineLarge = base.headlineLarge.copy(fontFamily = family),
        headlineMedium = base.headlineMedium.copy(fontFamily = family),
        headlineSmall = base.headlineSmall.copy(fontFamily = family),
        titleLarge = h.copy(fontFamily = family),
        titleMedium = base.titleMedium.copy(fontFamily = family),
        titleSmall = base.titleSmall.copy(fontFamily = family),
        bodyLarge = base.bodyLarge.copy(fontFamily = family),
        bodyMedium = base.bodyMedium.copy(fontFamily = family),
        bodySmall = base.bodySmall.copy(fontFamily = family),
        labelLarge = base.labelLarge.copy(fontFamily = family),
        labelMedium = base.labelMedium.copy(fontFamily = family),
        labelSmall = base.labelSmall.copy(fontFamily = family),
    )
    MaterialTheme(colorScheme = if (dark) DarkScheme else LightScheme, typography = typo, content = content)
}
