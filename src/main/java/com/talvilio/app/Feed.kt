/*
 * Holds one fetched feed; categories and banners default to empty lists.
 */
package com.talvilio.app

data class Feed(
    val stores: List<Store>,
    val coupons: List<Coupon>,
    val categories: List<Category> = emptyList(),
    val banners: List<Banner> = emptyList()
)
