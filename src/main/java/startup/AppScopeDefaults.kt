/*
 * Each call of factory builds a new, independent scope whose work runs on Dispatchers.Default, so
 * cancelling one scope leaves the others running.
 */
package startup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppScopeDefaults {
    /**
     * The application scope: one failed child does not cancel the others.
     */
    @JvmField
    val factory: () -> CoroutineScope = { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
}
