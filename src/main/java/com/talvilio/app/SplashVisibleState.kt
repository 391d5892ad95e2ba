package com.talvilio.app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial visibility flag of the splash overlay. */
object SplashVisibleState : () -> MutableState<Boolean> {
    /**
     * Starts visible; each call makes new state, so remember it once.
     */
    override fun invoke() = mutableStateOf(true)
}
