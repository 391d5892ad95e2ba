/*
 * Draws the store tile at a grid index; tapping it passes that store to onPick.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

private class StoreGridItemContent(
    private val items: List<Store>,
    private val ar: Boolean,
    private val onPick: (Store) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int): Unit {
        // The index must lie within items, or the list lookup throws.
        val s = this.items[i]
        StoreTile(
            s = s,
            ar = this.ar,
            onClick = StoreGridPick(this.onPick, s)
        )
    }

}
