package media

import android.net.Uri
import app.language.AudioEffect
import java.io.File

// Uris of what the result screens show.
object UriFactory {
    /** The effect's icon. */
    @JvmStatic
    fun getUri(effect: AudioEffect): Uri = data.UriFactory.thumbnailUri(effect)

    /** The file at the path. */
    @JvmStatic
    fun getUri(path: String): Uri = Uri.fromFile(File(path))
}
