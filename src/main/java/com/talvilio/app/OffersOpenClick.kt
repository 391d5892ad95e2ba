/*
 * Click action that binds one coupon to the onOpen callback.
 */
package com.talvilio.app

class OffersOpenClick(
    private val onOpen: (Coupon) -> Unit,
    private val c: Coupon,
) : () -> Unit {
    override fun invoke() {
        onOpen(c)
    }
}
