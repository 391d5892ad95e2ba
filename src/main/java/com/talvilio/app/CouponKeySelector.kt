package com.talvilio.app

//
// Stable lazy-grid item key of a coupon: its feed id, as two coupons may share store and code.
//
object CouponKeySelector : (Coupon) -> Any {
    /**
     * Keys must be unique among grid items, because duplicate keys make the lazy grid throw.
     */
    override fun invoke(it: Coupon) = it.id
}
