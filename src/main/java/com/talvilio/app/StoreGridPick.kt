package com.talvilio.app

// Click action of a store tile: hands the store to the pick callback.
class StoreGridPick(
    private val onPick: (Store) -> Unit,
    private val s: Store
) : () -> Unit {
    /**
     * Reports the store captured when this action was built.
     */
    override fun invoke(): Unit = this.onPick(this.s)
}
