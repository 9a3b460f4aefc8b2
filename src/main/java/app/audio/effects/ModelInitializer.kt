package app.audio.effects

import androidx.lifecycle.viewmodel.CreationExtras
import com.bumptech.glide.AppComponentProvider

/**
 * Builds the view model on the app's shared repository.
 */
class ModelInitializer : (CreationExtras) -> RecorderViewModel {
    override fun invoke(extras: CreationExtras): RecorderViewModel =
        RecorderViewModel(AppComponentProvider.from(extras).mediaRepository)
}
