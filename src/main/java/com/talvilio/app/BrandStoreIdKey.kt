package com.talvilio.app

/** Stable key for the stores LazyVerticalGrid brand items. */
private object BrandStoreIdKey : (Brand) -> Any? {
    /**
     * Store ids must be unique here; Compose rejects duplicate lazy-grid keys.
     */
    override fun invoke(brand: Brand): Any? = brand.store.id

}
