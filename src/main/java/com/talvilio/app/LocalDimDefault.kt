/*
 * Returns a fixed default Dim built from constant values.
 */
package com.talvilio.app

import androidx.compose.ui.unit.dp

object LocalDimDefault : () -> Dim {
    override fun invoke() = Dim(
        16.dp,
        12.dp,
        3,
        false,
        68.dp,
    )
}
