/*
 * Finds, through reflection, the methods of each class that handle lifecycle events, and caches
 * them per class.
 */
package androidx.lifecycle

import java.lang.reflect.Method

// Cache of the @OnLifecycleEvent methods found per observer class.
class LifecycleCallbacksCache {
    @JvmField
    val callbackMap = HashMap<Class<*>, LifecycleCallbackInfo>()

    @Suppress("DEPRECATION")
    fun createInfo(clazz: Class<*>, declaredMethods: Array<Method>?): LifecycleCallbackInfo {
        val byEvent = HashMap<Lifecycle.Event, MutableList<Method>>()
        // Uses the methods passed in, or else the class's declared methods, which leave out
        // inherited ones.
        for (method in declaredMethods ?: clazz.declaredMethods) {
            val annotation = method.getAnnotation(OnLifecycleEvent::class.java) ?: continue
            // Made accessible so that private handler methods can be invoked later.
            method.isAccessible = true
            byEvent.getOrPut(annotation.value) { ArrayList() }.add(method)
        }
        // The new info replaces any earlier entry for the same class.
        return LifecycleCallbackInfo(byEvent).also { callbackMap[clazz] = it }
    }

    companion object {
        @JvmField
        val instance = LifecycleCallbacksCache()
    }
}
