/*
 * Returns the content type of the item at a grid index.
 */
package com.talvilio.app

private class StoresCodesContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = this.contentType(this.items[i])
}
