package com.talvilio.app

import androidx.compose.runtime.MutableState

private class OpenCouponOrStore(
    private val open: Coupon?,
    private val onOpen: (Coupon?) -> Unit,
    private val openStore: MutableState<Brand?>,
) : () -> Unit {
    /**
     * Each call closes one level only, never the coupon and store together.
     */
    override fun invoke() {
        // Close the open coupon first; otherwise close the open store.
        if (open != null) onOpen(null) else openStore.value = null
    }
}
