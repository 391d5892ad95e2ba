package com.talvilio.app

/**
 * Content-type provider for the home coupon LazyVerticalGrid that reads from the
 * pre-captured [items] snapshot.
 */
private class HomeGridContentType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    /**
     * Index must lie within the captured items snapshot, or this throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])

}
