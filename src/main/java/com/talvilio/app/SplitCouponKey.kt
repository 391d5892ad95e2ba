package com.talvilio.app

// Stable per-coupon key for the grid items.
private object SplitCouponKey: (Coupon) -> Any? {
    /**
     * A null key leaves that coupon keyed by its position instead.
     */
    override fun invoke(it: Coupon): Any? = it.id
}
