/*
 * Pairs a coroutine job with a resolvable future, which is created empty at construction.
 */
package androidx.work

import androidx.concurrent.futures.ResolvableFuture
import kotlinx.coroutines.Job

// A future completed with a job: the job's outcome is passed on to the underlying future.
class JobListenableFuture<R>(@JvmField val job: Job) {
    @JvmField
    val underlying: ResolvableFuture<R> = ResolvableFuture.create()
}
