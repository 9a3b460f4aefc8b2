/*
 * Returns the view-model factory chosen by its type each time it is invoked. PREVIEW and VIDEO are
 * shared instances.
 */
package preview

import androidx.lifecycle.ViewModelProvider

/**
 * Type 0 returns PreviewViewModel.Factory. Any other type returns VideoViewModel.Factory.
 */
class PreviewViewModelFactory(private val type: Int) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return when (type) {
                0 -> PreviewViewModel.Factory;
                else -> VideoViewModel.Factory;
            }
    }

    companion object {
        @JvmField
        val PREVIEW = PreviewViewModelFactory(0)

        @JvmField
        val VIDEO = PreviewViewModelFactory(1)
    }
}
