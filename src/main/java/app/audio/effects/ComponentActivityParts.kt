/*
 * Adds main-thread reporting and back-dispatcher wiring to ComponentActivity as extensions.
 */
package app.audio.effects

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.concurrent.Executor

// Parts of ComponentActivity that its public API keeps private.

/** Runs fully-drawn reports on the main thread. */
val ComponentActivity.reportFullyDrawnExecutor: Executor
    get() = ContextCompat.getMainExecutor(this)

/** Hooks the dispatcher to the activity's back invoker (API 33 and up) once the activity is created. */
fun ComponentActivity.addObserverForBackInvoker(dispatcher: OnBackPressedDispatcher) {
    // The observer stays registered after creation but acts only on ON_CREATE, so the dispatcher
    // is wired once for each create event.
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_CREATE) {
            // onBackInvokedDispatcher exists only from API 33, so callers must keep to that level.
            dispatcher.setOnBackInvokedDispatcher(onBackInvokedDispatcher)
        }
    })
}
