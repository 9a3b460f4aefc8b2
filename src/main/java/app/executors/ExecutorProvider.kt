package app.executors

import com.google.firebase.components.ComponentFactory as ComponentCreator
import com.google.firebase.components.Qualified as QualifiedKey
import app.coroutines.CoroutineSupport
import com.google.firebase.annotations.concurrent.Background as BackgroundQualifier
import com.google.firebase.annotations.concurrent.Blocking as BlockingQualifier
import com.google.firebase.annotations.concurrent.Lightweight as LightweightQualifier
import com.google.firebase.annotations.concurrent.UiThread as UiQualifier
import java.util.concurrent.Executor

/**
 * Each holder looks up the Executor bound to its qualifier and wraps it as a coroutine dispatcher.
 * The cast throws if the container returns null or a non-Executor for that key.
 */
class ExecutorProvider {
    companion object {
        val backgroundExecutorHolder =
            ComponentCreator { container ->
                val executor = container.get(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java))
                CoroutineSupport.dispatcherOf(executor as Executor)
            }

        val lightweightExecutorHolder =
            ComponentCreator { container ->
                val executor = container.get(QualifiedKey(LightweightQualifier::class.java, Executor::class.java))
                CoroutineSupport.dispatcherOf(executor as Executor)
            }

        val blockingExecutorHolder =
            ComponentCreator { container ->
                val executor = container.get(QualifiedKey(BlockingQualifier::class.java, Executor::class.java))
                CoroutineSupport.dispatcherOf(executor as Executor)
            }

        val uiExecutorHolder =
            ComponentCreator { container ->
                val executor = container.get(QualifiedKey(UiQualifier::class.java, Executor::class.java))
                CoroutineSupport.dispatcherOf(executor as Executor)
            }
    }

}
