/*
 * Builds ACTION_SEND intents for saved recordings, choosing the video or audio media store
 * collection and MIME type by the item's class.
 */
package share

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import app.language.FileItem
import app.language.VideoItem

/**
 * Intents that send a recording to another app.
 */
object ShareIntentFactory {
    /**
     * ACTION_SEND of the item's media store entry, readable by the receiving app.
     */
    @JvmStatic
    fun createShareIntent(context: Context, item: FileItem?): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        // A null item gives a bare ACTION_SEND with no type or stream, still carrying the read
        // flag.
        if (item != null) {
            // Any FileItem other than VideoItem is treated as audio.
            val isVideo = item is VideoItem
            val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            intent.type = if (isVideo) "video/*" else "audio/*"
            // The stream is the collection URI with the item's id appended.
            intent.putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(collection, item.id))
            intent.putExtra(Intent.EXTRA_TITLE, item.name)
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }
}
