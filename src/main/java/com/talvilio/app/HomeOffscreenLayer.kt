/*
 * Graphics layer block that forces offscreen compositing, so blend modes drawn inside apply to
 * this layer's own pixels.
 */
package com.talvilio.app

import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope

object HomeOffscreenLayer : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.compositingStrategy = CompositingStrategy.Offscreen
    }
}
