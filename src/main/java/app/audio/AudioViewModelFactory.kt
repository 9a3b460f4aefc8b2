package app.audio

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.media2.MediaRepository

/**
 * Takes the repository from AppComponentProvider, where a non-MediaRepository throws
 * ClassCastException, and the SavedStateHandle from the same extras.
 */
val VIEW_MODEL_FACTORY: (extras: CreationExtras) -> AudioViewModel =
  { extras ->
    val repository = com.bumptech.glide.AppComponentProvider.from(extras).mediaRepository as MediaRepository
    AudioViewModel(
        repository = repository,
        savedStateHandle = extras.createSavedStateHandle()
    )
  }


/**
 * Ignores its Boolean and does nothing.
 */
val UNIT_CALLBACK: (value: Boolean) -> Unit = { }
