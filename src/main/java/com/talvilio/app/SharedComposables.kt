/*
 * Holds shared composable lambdas: fixed-height spacers for lazy lists and grids, and two language
 * labels at 13 sp.
 */
package com.talvilio.app

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object SharedComposables {
  /**
   * The LazyItemScope receiver lets this be passed straight as item content in a lazy list.
   */
  internal val listSpacer: @Composable (LazyItemScope.() -> Unit) =
      @Composable { Spacer(Modifier.height(16.dp)) }

  /**
   * The grid spacers need LazyGridItemScope, so they fit only lazy grid items.
   */
  internal val gridSmallSpacer: @Composable (LazyGridItemScope.() -> Unit) =
      @Composable { Spacer(Modifier.height(4.dp)) }

  internal val gridSpacer: @Composable (LazyGridItemScope.() -> Unit) =
      @Composable { Spacer(Modifier.height(16.dp)) }

  /**
   * Each label shows its language's name in that language, whatever the current locale.
   */
  internal val arabicLabel: @Composable () -> Unit = @Composable {
    Text("العربية", fontSize = 13.sp)
  }

  internal val englishLabel: @Composable () -> Unit = @Composable {
    Text("English", fontSize = 13.sp)
  }
}
