/*
 * Click action that hands its stored brand to onStore.
 */
package com.talvilio.app

class StoreBrandClick(
    private val onStore: (Brand) -> Unit,
    private val b: Brand,
) : () -> Unit {
    override fun invoke() {
        onStore(b)
    }
}
