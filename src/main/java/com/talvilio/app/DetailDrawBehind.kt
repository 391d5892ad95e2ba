/*
 * Draws a dashed, rounded-rectangle outline behind content, covering the full size of the draw
 * scope.
 */
package com.talvilio.app

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

internal object DetailDrawBehind : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        // Dp values are turned into pixels with the scope's density, so the 24dp corners, 2dp
        // stroke and 14-on, 10-off dash pattern scale with the screen.
        drawRoundRect(color = Color(0xFF8B6FF0), cornerRadius = CornerRadius(24.dp.toPx()), style = Stroke(width = 2.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(14f, 10f), 0f)))
    }
}
