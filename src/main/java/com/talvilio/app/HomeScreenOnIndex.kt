package com.talvilio.app

/**
 * Index callback that ignores its argument and does nothing when invoked.
 */
private object HomeScreenOnIndex : (Int) -> Unit {
    override fun invoke(it: Int) {}
}
