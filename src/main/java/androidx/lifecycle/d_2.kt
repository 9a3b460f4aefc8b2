package androidx.lifecycle

import java.lang.reflect.Method

// Cache of the @OnLifecycleEvent methods found per observer class.
class d_2 {
    @JvmField
    val a = HashMap<Class<*>, b_2>()

    @Suppress("DEPRECATION")
    fun a(clazz: Class<*>, declaredMethods: Array<Method>?): b_2 {
        val byEvent = HashMap<Lifecycle.Event, MutableList<Method>>()
        for (method in declaredMethods ?: clazz.declaredMethods) {
            val annotation = method.getAnnotation(OnLifecycleEvent::class.java) ?: continue
            method.isAccessible = true
            byEvent.getOrPut(annotation.value) { ArrayList() }.add(method)
        }
        return b_2(byEvent).also { a[clazz] = it }
    }

    companion object {
        @JvmField
        val c = d_2()
    }
}
