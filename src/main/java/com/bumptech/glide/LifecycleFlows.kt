/*
 * Starts lifecycle-aware collection of a flow in the owner's lifecycleScope.
 */
package com.bumptech.glide

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Flow helpers tied to a lifecycle.
 */
object LifecycleFlows {
    /**
     * Collects the flow while the owner is at least started.
     */
    @JvmStatic
    fun <T> collectWhileStarted(owner: LifecycleOwner, flow: Flow<T>, action: (T) -> Unit) {
        owner.lifecycleScope.launch {
            // Collection is cancelled when the owner drops below STARTED and restarts with a new
            // collect when it returns, so a cold flow is collected afresh each time.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }
}
