package preview

import app.language.AudioItem

/**
 * The recordings the preview pages through and the index of the one shown.
 */
data class PreviewState(val audioList: List<AudioItem> = emptyList(), val position: Int = 0)
