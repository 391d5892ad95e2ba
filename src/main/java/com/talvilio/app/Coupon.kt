/*
 * Holds one coupon with Arabic and English titles, its store, code and link.
 */
package com.talvilio.app

data class Coupon(
    val id: Int,
    val storeId: Int,
    val titleAr: String,
    val titleEn: String,
    val code: String,
    val affiliateUrl: String,
    val expiry: String?,
    val featured: Boolean,
    val position: Int,
    val published: String,
    val status: String,
    val discountValue: String = "",
    val discountUnit: String = "",
    val countries: List<String> = emptyList(),
) {
    /**
     * Joins store id and code with a bar, so store 7 with code SAVE10 gives "7|SAVE10".
     */
    val key get() = "$storeId|$code"
}
