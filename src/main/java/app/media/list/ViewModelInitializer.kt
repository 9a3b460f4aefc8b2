/*
 * Factory lambda building MediaListViewModel with the repository taken from the creation extras.
 */
package app.media.list

import androidx.lifecycle.viewmodel.CreationExtras
import app.media2.MediaRepository

internal object ViewModelInitializer {
    val initializer: CreationExtras.() -> MediaListViewModel = { MediaListViewModel(com.bumptech.glide.AppComponentProvider.from(this).mediaRepository) }

    }
