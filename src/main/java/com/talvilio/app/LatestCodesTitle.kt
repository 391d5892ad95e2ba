/*
 * Grid item content that shows a SectionTitle, passing the Arabic and English titles and the ar
 * flag to tr.
 */
package com.talvilio.app

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class LatestCodesTitle(private val ar: Boolean) {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        SectionTitle(tr(ar, "أحدث الأكواد", "Latest codes"))
    }
}
