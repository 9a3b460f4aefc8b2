/*
 * Holds the media-list screen state. Every change of the loading flag restarts the combiner's
 * pipeline. The result is shared as a StateFlow that starts at LoadingState and runs while
 * collectors are subscribed. The companion Factory creates instances through ViewModelInitializer.
 */
package app.media.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.media2.MediaRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

internal const val MEDIA_MAX_ITEMS = 999

class MediaListViewModel(repository: MediaRepository) : ViewModel()
{

 /**
  * Last merged media list; MediaFlowCombiner overwrites it on each success.
  */
 var items: List<*> = emptyList<Any>()
 val loading = MutableStateFlow(false)

   /**
    * transformLatest cancels the running collection whenever loading emits. Because a
    * MutableStateFlow emits only on a real change, each flip of the flag, true or false, starts a
    * fresh repository load.
    */
   val  uiState: StateFlow<Any> = loading.transformLatest<Boolean, Any> { value -> with(MediaFlowCombiner(repository, this@MediaListViewModel)) { combine(value) } }

        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), LoadingState


        )




  companion object {
        val Factory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(
                MediaListViewModel::class,
                ViewModelInitializer.initializer
            )
        }.build()
    }
}
