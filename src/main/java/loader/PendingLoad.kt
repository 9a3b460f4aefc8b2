/*
 * current starts null and can be set atomically from any thread.
 */
package loader

import java.util.concurrent.atomic.AtomicReference

// A load waiting for its value.
class PendingLoad {
    @JvmField
    val current = AtomicReference<Any?>()
}
