/*
 * Creates main-thread Handlers whose messages are asynchronous, so synchronization barriers do not
 * hold them back, and on first access wraps one for the main looper in a HandlerContext.
 */
package ui.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainThreadHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread context once; a failure is swallowed.
        runCatching { HandlerContext(createMainHandler(Looper.getMainLooper())) }.getOrNull()
    }

    /**
     * API 28 and later reach Handler.createAsync by reflection, and reflection errors there
     * propagate to the caller. Older versions use the hidden three-argument constructor with async
     * set to true.
     */
    fun createMainHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod("createAsync", *arrayOf<Class<*>>(Looper::class.java))
                .invoke(null, *arrayOf<Any>(looper)) as Handler
        } else {
            val constructor: Constructor<Handler>
            try {
                constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // Hidden async constructor is missing; fall back to a plain handler.
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }
    }
}
