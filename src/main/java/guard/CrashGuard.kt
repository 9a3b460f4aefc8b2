/*
 * Tracks objects that have crashed; isCrashing and isBlocked always give the same answer.
 */
package guard

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

// Remembers the classes and objects whose code has crashed, so later calls skip them instead of crashing again.
object CrashGuard {
    @JvmField
    var enabled: Boolean = false

    /**
     * Weak keys let a marked object be garbage collected, and the synchronized wrapper lets
     * several threads mark and check at once.
     */
    private val crashing: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun isCrashing(o: Any): Boolean = o in crashing

    @JvmStatic
    fun isBlocked(o: Any): Boolean = isCrashing(o)

    /** Marks the object as crashing and logs the throwable instead of rethrowing it. */
    @JvmStatic
    fun handle(o: Any, t: Throwable) {
        crashing.add(o)
        Log.w("CrashGuard", "Disabled after a crash in $o", t)
    }

    @JvmStatic
    fun handleThrowable(o: Any, t: Throwable) = handle(o, t)
}
