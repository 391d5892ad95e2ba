package com.talvilio.app

//
// Maps a grid index to the key of the item at that index.
//
class CouponGridKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * i must be a valid index into items, or this throws IndexOutOfBoundsException.
     */
    override fun invoke(i: Int): Any = key(items[i])
}
