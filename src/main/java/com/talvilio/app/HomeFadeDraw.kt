/*
 * Draw step that paints the content, then masks it with a gradient drawn in DstIn mode, so the
 * trailing 28dp edge fades out in either layout direction.
 */
package com.talvilio.app

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

object HomeFadeDraw : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // Content has to be drawn first, because DstIn keeps the existing pixels scaled by the
        // brush alpha.
        scope.drawContent()
        val space = with(scope) { 28.dp.toPx() }
        // In RTL the fade sits on the left: alpha rises from 0 at x=0 to 1 at 28dp.
        val brush = if (scope.layoutDirection == LayoutDirection.Rtl) {
            Brush.horizontalGradient(listOf(Color.Transparent, Color.Black), 0f, space)
        } else {
            // In LTR, with width 300px and space 84px, alpha stays 1 up to 216px and falls to 0 at
            // 300px.
            Brush.horizontalGradient(
                listOf(Color.Black, Color.Transparent),
                scope.size.width - space,
                scope.size.width,
            )
        }
        scope.drawRect(brush = brush, blendMode = BlendMode.DstIn)
    }
}
