/*
 * Shows the favorite-codes section heading, passing Arabic and English titles to tr with ar.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class FavoritesCodesTitle(private val ar: Boolean) {
    @Composable
    operator fun invoke(scope: LazyItemScope) { SectionTitle(tr(ar, "أكوادي المفضلة", "Favorite codes")) }
}
