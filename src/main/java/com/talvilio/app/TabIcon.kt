/*
 * Draws one tab's vector icon as a composable invoked like a function, with no content description
 * of its own.
 */
package com.talvilio.app

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

class TabIcon(
    private val icon: ImageVector
) {

    @Composable
    operator fun invoke() {
        Icon(
            imageVector = icon,
            contentDescription = null
        )
    }
}
