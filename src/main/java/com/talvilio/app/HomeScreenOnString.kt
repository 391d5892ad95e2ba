package com.talvilio.app

/**
 * String callback that ignores its argument and does nothing when invoked.
 */
private object HomeScreenOnString : (String) -> Unit {
    override fun invoke(it: String) {}
}
