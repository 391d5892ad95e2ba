/*
 * Draws a dashed, rounded outline over the chip's whole draw area.
 */
package com.talvilio.app

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

//
// Dashed rounded border drawn behind the coupon code chip.
//
object CodeChipBorder : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        // The 8f and 6f dash intervals are raw pixels, while the radius and width are converted
        // from dp, so the dash pattern does not scale with density.
        drawRoundRect(
            color = Color(0xFF8B6FF0), cornerRadius = CornerRadius(8.dp.toPx()),
            style = Stroke(width = 1.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 6f))))
    }
}
