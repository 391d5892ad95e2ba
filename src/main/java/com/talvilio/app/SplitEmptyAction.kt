package com.talvilio.app

// No-op click action.
private object SplitEmptyAction: () -> Unit {
    /**
     * Serves wherever a click action is required but nothing should happen.
     */
    override fun invoke(): Unit {
    }
}
