/*
 * Looks up the item at a grid index and returns its content type.
 */
package com.talvilio.app

private class StoreGridContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = this.contentType(this.items[i])
}
