/*
 * Keys a brand by its store id with an s prefix, so id 7 gives "s7".
 */
package com.talvilio.app

internal object FavoritesBrandKeyLabel : (Brand) -> Any {
    override fun invoke(brand: Brand): Any = "s" + brand.store.id
}
