package com.talvilio.app

/**
 * Stable per-store key for the grid items.
 */
private object StoreGridKey: (Store) -> Any {
    /**
     * Store ids must be unique within the list, since Compose rejects duplicate grid keys.
     */
    override fun invoke(it: Store): Any = it.id
}
