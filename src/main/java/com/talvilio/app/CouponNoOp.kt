package com.talvilio.app

/** No-op coupon click used as a default when no handler is supplied. */
private object CouponNoOp : (Coupon) -> Unit {
    /**
     * Ignores the coupon; one shared instance serves every default click handler.
     */
    override fun invoke(it: Coupon) = Unit
}
