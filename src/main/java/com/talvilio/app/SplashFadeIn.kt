/*
 * Suspending action that animates the given alpha up to fully opaque over 180 milliseconds.
 */
package com.talvilio.app

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class SplashFadeIn(
    private val alpha: Animatable<Float, AnimationVector1D>,
) {
    suspend operator fun invoke() {
        // Suspends until the animation ends, or the calling coroutine is cancelled.
        alpha.animateTo(
            1f,
            tween(180),
        )
    }

}
