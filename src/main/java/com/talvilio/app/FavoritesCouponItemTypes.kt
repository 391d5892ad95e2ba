/*
 * Turns a per-item content-type function into a lookup by index.
 */
package com.talvilio.app

internal class FavoritesCouponItemTypes(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? { override fun invoke(index: Int): Any? = contentType(items[index]) }
