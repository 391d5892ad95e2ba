package com.talvilio.app

/**
 * Key provider for the stores LazyVerticalGrid backed by a pre-captured snapshot
 * [items] of brand items.
 */
private class StoresGridKey(
    private val key: (Brand) -> Any?,
    private val items: List<Brand>,
) : (Int) -> Any? {
    /**
     * Index must fall within the captured snapshot; otherwise this throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])

}
