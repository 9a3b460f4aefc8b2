/*
 * Builds the media-list state stream. It fetches videos and audios from the repository, each
 * capped at MEDIA_MAX_ITEMS, and merges them with combineMedia. The stream emits LoadingState
 * first, then one SuccessState per merged list. If the stream throws, it emits an ErrorState
 * carrying the exception's message, which becomes the text "null" when the message is absent.
 */
package app.media.list

import app.media2.MediaRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class MediaFlowCombiner(
    private val repository: MediaRepository,
    private val viewModel: MediaListViewModel
) {

    suspend fun FlowCollector<Any>.combine(loading: Boolean) {
        val videos = repository.getAllVideos(
            MEDIA_MAX_ITEMS,
        )
        val audios = repository.getAllAudios(
            MEDIA_MAX_ITEMS,
        )
        emitAll(
            repository.combineMedia(videos, audios)
                .map<List<*>, Any> { media ->
                    viewModel.items = media
                    SuccessState(media)
                }
                .onStart { emit(LoadingState) }
                .catch { error ->
                    emit(ErrorState(error.message.toString()))

                }
        )

    }
}
