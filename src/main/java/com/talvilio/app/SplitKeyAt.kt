/*
 * Turns a grid index into the key of that list item.
 */
package com.talvilio.app

private class SplitKeyAt(private val key: (Any) -> Any, private val items: List<Any>): (Int) -> Any {
    override fun invoke(i: Int): Any = this.key(this.items[i])
}
