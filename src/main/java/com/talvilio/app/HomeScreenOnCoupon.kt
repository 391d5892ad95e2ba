package com.talvilio.app

/**
 * Coupon callback that ignores its argument and does nothing when invoked.
 */
private object HomeScreenOnCoupon : (Coupon) -> Unit {
    override fun invoke(it: Coupon) {}
}
