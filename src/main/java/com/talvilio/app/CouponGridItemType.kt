package com.talvilio.app

//
// Default content type of a grid item: none.
//
object CouponGridItemType : (Any?) -> Nothing? {
    /**
     * A null type for every item lets any item's composition be reused for any other.
     */
    override fun invoke(o: Any?): Nothing? = null
}
