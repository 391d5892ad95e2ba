/*
 * Content type callback that returns null for every item, so all items share one type.
 */
package com.talvilio.app

private object HomeItemsContentType : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
