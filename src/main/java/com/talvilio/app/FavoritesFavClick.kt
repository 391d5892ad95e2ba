/*
 * A no-argument click handler that passes its bound coupon to onFav.
 */
package com.talvilio.app

internal class FavoritesFavClick(
    private val onFav: (Coupon) -> Unit,
    private val c: Coupon,
) : Function0<Unit> {
    override fun invoke() { onFav(c) }
}
