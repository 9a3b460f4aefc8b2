package preview

/**
 * Type 0 returns PreviewViewModel.Factory. Any other type returns VideoRepository.Factory.
 */
class PreviewViewModelFactory(private val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
                0 -> PreviewViewModel.Factory;
                else -> VideoRepository.Factory;
            }
    }

    companion object {
        @JvmField
        val PREVIEW = PreviewViewModelFactory(0)

        @JvmField
        val VIDEO = PreviewViewModelFactory(1)
    }
}
