/*
 * Private suspending action that sets openStore to null, clearing whichever Brand it held.
 */
package com.talvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class ResetOpenStore(
    private val openStore: MutableState<Brand?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        openStore.value = null
    }
}
