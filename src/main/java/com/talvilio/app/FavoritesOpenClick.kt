/*
 * A no-argument click handler that passes its bound coupon to onOpen.
 */
package com.talvilio.app

internal class FavoritesOpenClick(
    private val onOpen: (Coupon) -> Unit,
    private val c: Coupon,
) : Function0<Unit> {
    override fun invoke() { onOpen(c) }
}
