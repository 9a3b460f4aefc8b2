// Stand-in for Firebase Remote Config internals (firebase-config is not served by Maven Central): runs each task at once on the calling thread.
package app.executors

import java.util.concurrent.Executor

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}
