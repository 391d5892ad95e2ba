/*
 * Bundles margin, gap and logo sizes, the store grid column count and a tablet flag.
 */
package com.talvilio.app

import androidx.compose.ui.unit.Dp

data class Dim(val margin: Dp, val gap: Dp, val storeCols: Int, val tablet: Boolean, val rowLogo: Dp)
