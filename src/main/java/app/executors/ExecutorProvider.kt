/*
 * Exposes four Firebase component factories, each turning one qualified executor into a coroutine
 * dispatcher. Each factory asks the component container for the Executor registered under its
 * concurrency annotation (Background, Lightweight, Blocking or UiThread) and wraps it with
 * CoroutineSupport.dispatcherOf. The four factories differ only in that qualifier.
 */
package app.executors

import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import app.coroutines.CoroutineSupport
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import java.util.concurrent.Executor

class ExecutorProvider {
    companion object {
        val backgroundExecutorHolder =
            ComponentFactory { container ->
                val executor = container.get(Qualified(Background::class.java, Executor::class.java))
                // The cast assumes the container holds an Executor for this qualifier. Any other
                // value throws ClassCastException.
                CoroutineSupport.dispatcherOf(executor as Executor)
            }

        val lightweightExecutorHolder =
            ComponentFactory { container ->
                val executor = container.get(Qualified(Lightweight::class.java, Executor::class.java))
                CoroutineSupport.dispatcherOf(executor as Executor)
            }

        val blockingExecutorHolder =
            ComponentFactory { container ->
                val executor = container.get(Qualified(Blocking::class.java, Executor::class.java))
                CoroutineSupport.dispatcherOf(executor as Executor)
            }

        val uiExecutorHolder =
            ComponentFactory { container ->
                val executor = container.get(Qualified(UiThread::class.java, Executor::class.java))
                CoroutineSupport.dispatcherOf(executor as Executor)
            }
    }

}
