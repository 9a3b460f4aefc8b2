package app.executors

import app.components.ComponentCreator
import app.components.QualifiedKey
import app.coroutines.CoroutineSupport
import app.qualifiers.BackgroundQualifier
import app.qualifiers.BlockingQualifier
import app.qualifiers.LightweightQualifier
import app.qualifiers.UiQualifier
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
