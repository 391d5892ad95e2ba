/*
 * Keys a brand entry by its store id with a "b" prefix, so store 42 gives "b42".
 */
package com.talvilio.app

internal object BrandKeySelector : (Map.Entry<Brand, List<Coupon>>) -> Any {
    override fun invoke(entry: Map.Entry<Brand, List<Coupon>>) = "b${entry.key.store.id}"
}
