/*
 * Keys a coupon by its id with a c prefix, so id 42 gives "c42".
 */
package com.talvilio.app

internal object FavoritesCouponKeyLabel : (Coupon) -> Any {
    override fun invoke(coupon: Coupon): Any = "c" + coupon.id
}
