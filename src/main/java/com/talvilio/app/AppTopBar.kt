/*
 * Draws the app's header row as a composable that is invoked like a function, holding a wordmark,
 * a language toggle and a theme toggle. The class keeps no state of its own. Both toggles report
 * choices only through the onLang and onDark callbacks, so the bar changes only when the caller
 * rebuilds it with new arabic or darkMode values.
 */
package com.talvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material.icons.outlined.LightMode
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * darkMode is read as 0 to follow the system theme and 2 to force dark; any other value, including
 * the 1 that the toggle sends, counts as not dark.
 */
class AppTopBar(
    private val open: Coupon?,
    private val dim: Dim,
    private val arabic: Boolean,
    private val colorScheme: ColorScheme,
    private val onLang: (String) -> Unit,
    private val darkMode: Int,
    private val onDark: (Int) -> Unit
) {

    @Composable
    operator fun invoke() {
        // A tablet always shows the row, even while a coupon is open. On other layouts, any
        // non-null open removes the whole row, including its status-bar inset padding.
        if (open == null || dim.tablet) {
            // The header is hidden on phones while a coupon is open.
        Row(
            Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(horizontal = dim.margin)
                .height(52.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // App wordmark
            Text(
                text = tr(arabic, "\u0643\u0648\u0628\u0648\u0646\u0627\u062a\u0643\u0645", "Talvilio"),
                style = MaterialTheme.typography.titleLarge,
                fontSize = 20.sp,
                modifier = Modifier.weight(1f)
            )
            // Language toggle capsule
            Box(
                Modifier.size(40.dp).clip(CircleShape)
                    .background(colorScheme.surfaceVariant)
                    .clickable { onLang(if (arabic) "en" else "ar") },
                contentAlignment = Alignment.Center
            ) {
                // The label and the click both depend on arabic: while Arabic is active it shows
                // "EN" and a click sends "en"; otherwise a click sends "ar".
                Text(if (arabic) "EN" else "\u0639", fontSize = 14.sp, fontWeight = FontWeight.ExtraBold)
            }
            // This 8dp gap keeps the two 40dp circles from touching.
            Spacer(Modifier.width(8.dp))
            // For example, darkMode 0 with the system in dark theme gives true, so the light-mode
            // icon shows and a click sends 1. With darkMode 1 this becomes false, and the next
            // click sends 2.
            val darkActive = (darkMode == 2) || (darkMode == 0 && isSystemInDarkTheme())
            Box(
                Modifier.size(40.dp).clip(CircleShape)
                    .background(colorScheme.surfaceVariant)
                    .clickable { onDark(if (darkActive) 1 else 2) },
                contentAlignment = Alignment.Center
            ) {
                // The icon shows the mode that a click would switch to, not the mode that is
                // active now.
                Icon(
                    if (darkActive) Icons.Outlined.LightMode else Icons.Outlined.DarkMode,
                    contentDescription = tr(arabic, "\u062A\u0628\u062F\u064A\u0644 \u0627\u0644\u0648\u0636\u0639", "Toggle theme"),
                    modifier = Modifier.size(22.dp)
                )
            }
        }
        }
    }
}
