/*
 * Click action that passes the first brand whose store id matches s to onStore.
 */
package com.talvilio.app

class HomeStoreBrandClick(
    private val withBrands: List<Brand>,
    private val onStore: (Brand) -> Unit,
    private val s: Store,
) : () -> Unit {
    override fun invoke() {
        // If no brand matches, onStore is never called.
        withBrands.firstOrNull { it.store.id == s.id }?.let(onStore)
    }
}
