/*
 * Emits the Loading state into the given flow collector when invoked.
 */
package app.voicerecorder.video

import kotlinx.coroutines.flow.FlowCollector

class EmitLambda(private val collector: FlowCollector<LoadResult>) {

    suspend operator fun invoke() {
        collector.emit(Loading)
    }
}
