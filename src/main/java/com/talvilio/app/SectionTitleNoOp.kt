/*
 * Private parameterless action whose invocation does nothing at all.
 */
package com.talvilio.app

private object SectionTitleNoOp : () -> Unit {
    override fun invoke() {}
}
