/*
 * Click action that binds one coupon to the onFav callback.
 */
package com.talvilio.app

class OffersFavClick(
    private val onFav: (Coupon) -> Unit,
    private val c: Coupon,
) : () -> Unit {
    override fun invoke() {
        onFav(c)
    }
}
