package thumbnails

import android.net.Uri
import app.language.AudioEffect
import data.UriFactory

/** The effect's icon. */
val AudioEffect.uri: Uri get() = UriFactory.thumbnailUri(this)
