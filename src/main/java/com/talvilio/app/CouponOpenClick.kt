/*
 * A click handler that passes its captured coupon to onOpen.
 */
package com.talvilio.app

class CouponOpenClick(
    private val onOpen: (Coupon) -> Unit,
    private val c: Coupon,
) : () -> Unit {
    override fun invoke() { onOpen(c) }
}
