package app.audio.effects

import androidx.lifecycle.viewmodel.CreationExtras
import app.data.Repository
import com.bumptech.glide.c_2

/**
 * The cast throws ClassCastException if repository is not a Repository.
 */
class ModelInitializer : (CreationExtras) -> RecorderViewModel {
    override fun invoke(initializer: CreationExtras): RecorderViewModel =
        RecorderViewModel((c_2.a(initializer).repository as Repository))
}
