/*
 * Creates the list view model from creation extras, taking the repository from the application
 * component and the saved state handle from the same extras.
 */
package app.voicerecorder.video

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer : (CreationExtras) -> MediaListViewModel {

    override fun invoke(
        extras: CreationExtras,
    ): MediaListViewModel {
        val application = com.bumptech.glide.AppComponentProvider.from(extras)
        return MediaListViewModel(
            application.mediaRepository,
            extras.createSavedStateHandle()
        )
    }
}
