package com.talvilio.app

// No-op click action.
object SplitEmptyAction: () -> Unit {
    /**
     * Serves wherever a click action is required but nothing should happen.
     */
    override fun invoke(): Unit {
    }
}
