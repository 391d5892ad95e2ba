package com.talvilio.app

/** No-op brand click used as a default when no handler is supplied. */
private object BrandNoOp : (Brand) -> Unit {
    /**
     * Ignores the brand; one shared instance serves every default click handler.
     */
    override fun invoke(it: Brand) = Unit
}
