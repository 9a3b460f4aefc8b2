/*
 * A coroutine-shaped function object that clears the disk cache through CacheClearer and returns
 * Unit.
 */
package cache

import callbacks.CacheClearer
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class GlideCacheClearTask(private val manager: CacheClearer, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Runs synchronously on whichever thread invokes it, so the caller must dispatch it off
        // the main thread.
        manager.clear()
        return Unit
    }
}
