package com.talvilio.app

// Click action of a coupon card: hands the coupon to the open callback.
class SplitOpen(private val onOpen: (Coupon) -> Unit, private val c: Coupon): () -> Unit {
    /**
     * Passes the coupon captured at creation, not the current selection.
     */
    override fun invoke(): Unit = this.onOpen(this.c)
}
