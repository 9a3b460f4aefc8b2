/*
 * Groups an observer's annotated methods by lifecycle event and calls them reflectively.
 */
package androidx.lifecycle

import java.lang.reflect.Method

// The @OnLifecycleEvent methods of an observer class, by event, and how they are called.
class LifecycleCallbackInfo(@JvmField val handlersByEvent: Map<Lifecycle.Event, List<Method>>) {
    companion object {
        @JvmStatic
        fun invokeCallbacks(handlers: List<*>?, source: LifecycleOwner, event: Lifecycle.Event, target: Any?) {
            // A null list means there are no handlers, so nothing is called.
            handlers?.forEach {
                val method = it as Method
                // The parameter count picks the arguments: none, the owner only, or the owner and
                // the event; a two-parameter method gets (source, event).
                when (method.parameterTypes.size) {
                    0 -> method.invoke(target)
                    1 -> method.invoke(target, source)
                    else -> method.invoke(target, source, event)
                }
            }
        }
    }
}
