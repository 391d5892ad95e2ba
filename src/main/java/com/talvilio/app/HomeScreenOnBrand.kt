package com.talvilio.app

/**
 * Brand callback that ignores its argument and does nothing when invoked.
 */
private object HomeScreenOnBrand : (Brand) -> Unit {
    override fun invoke(it: Brand) {}
}
