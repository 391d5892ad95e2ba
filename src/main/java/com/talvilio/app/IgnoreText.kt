/*
 * Private no-op callback that accepts a String and discards it.
 */
package com.talvilio.app

private object IgnoreText : (String) -> Unit {
    override fun invoke(text: String) { }
}
