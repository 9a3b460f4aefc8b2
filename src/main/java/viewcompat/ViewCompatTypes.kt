/*
 * ContentBuilder's setters store a link and extras, and ContentBuilderImpl adds public clip and
 * source fields. build copies all four into androidx's ContentInfoCompat.Builder.
 */
package viewcompat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

// Builds the content a view receives from a keyboard or a drop.
interface ContentBuilder {
    fun setLinkUri(uri: Uri?)
    fun setExtras(extras: Bundle?)
    fun build(): ContentInfoCompat
}

/** Builds content from a clip and its source. */
open class ContentBuilderImpl : ContentBuilder {
    /**
     * Must be set before build, which throws a NullPointerException while clip is null.
     */
    var clip: ClipData? = null
    var source: Int = 0
    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    override fun setLinkUri(uri: Uri?) { linkUri = uri }
    override fun setExtras(extras: Bundle?) { this.extras = extras }
    /**
     * Each call makes a new ContentInfoCompat from the current fields; a null link or null extras
     * are passed through as null.
     */
    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(clip!!, source).setLinkUri(linkUri).setExtras(extras).build()
}
