package com.talvilio.app

/** No content-type for stores LazyVerticalGrid items. */
private object StoresGridNoContentType : (Brand?) -> Nothing? {
    /**
     * Always null, so every item shares one default content type.
     */
    override fun invoke(ignored: Brand?): Nothing? = null

}
