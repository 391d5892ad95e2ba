/*
 * Pairs a banner's id, position and string fields with two BannerText values; skipInApp defaults
 * to false.
 */
package com.talvilio.app

data class Banner(val id: Int, val position: Int, val image: String, val fit: String, val bg: String,
                  val kind: String, val ar: BannerText, val en: BannerText,
                  val skipInApp: Boolean = false)
