/*
 * Draws the bottom navigation bar from (key, label, icon) triples and marks the item whose key
 * equals navTab as selected. A click passes that item's key to onTab. The selection moves only
 * when the caller rebuilds the bar with the new navTab.
 */
package com.talvilio.app

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Bottom [NavigationBar] with one item per tab. It is shown while no coupon is
 * open, and always on tablets.
 */
class AppBottomBar(
    private val open: Coupon?,
    private val dim: Dim,
    private val colorScheme: ColorScheme,
    private val items: List<Triple<String, String, ImageVector>>,
    private val navTab: String,
    private val onTab: (String) -> Unit,
    private val indicatorColor: Color,
) {
    @Composable
    operator fun invoke() {
        if (open == null || dim.tablet) {
            NavigationBar(
                containerColor = colorScheme.surface,
            ) {
                items.forEach { (key, label, icon) ->
                    val selected = navTab == key
                    // The click action is remembered per onTab and key, so each item reuses the
                    // same TabClickAction across recompositions until either of them changes.
                    NavigationBarItem(
                        selected = selected, onClick = remember(onTab, key) { TabClickAction(onTab, key) },
                        icon = { TabIcon(icon)() }, label = { TabLabel(navTab, key, label)() },
                        colors = NavigationBarItemDefaults.colors(
                            indicatorColor = indicatorColor,
                        ),
                    )
                }
            }
        }
    }
}
