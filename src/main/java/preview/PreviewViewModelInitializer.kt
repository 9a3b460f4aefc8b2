package preview

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.bumptech.glide.AppComponentProvider

/**
 * Type 0 returns Unit and ignores its argument. Type 1 builds PreviewViewModel and any other type
 * builds VideoViewModel, both from CreationExtras.
 */
class PreviewViewModelInitializer(private val type: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        return when (type) {
            // Result callback that ignores the Boolean it gets
            0 -> Unit
            1 -> {
                var extras = o as CreationExtras
                var repository = AppComponentProvider.from(extras).mediaRepository
                PreviewViewModel(repository)
            }
            else -> {
                var extras = o as CreationExtras
                var container = AppComponentProvider.from(extras)
                // The extras must carry the saved-state and view-model-store owners, or
                // createSavedStateHandle throws.
                var savedStateHandle = extras.createSavedStateHandle()
                VideoViewModel(container.mediaRepository, savedStateHandle)
            }
        }
    }

    companion object {
        @JvmField
        val IGNORE_RESULT = PreviewViewModelInitializer(0)

        @JvmField
        val PREVIEW_VIEW_MODEL = PreviewViewModelInitializer(1)

        @JvmField
        val VIDEO_VIEW_MODEL = PreviewViewModelInitializer(2)
    }
}
