/*
 * A content builder seeded with a clip and source at construction; current holds a value that can
 * be set atomically from any thread.
 */
package contentinfo

import android.content.ClipData
import viewcompat.ContentBuilderImpl
import java.util.concurrent.atomic.AtomicReference

// Content built from a clip and its source, and the pending value of the request it answers.
class ContentRequest(clip: ClipData, source: Int) : ContentBuilderImpl() {
    @JvmField
    val current = AtomicReference<Any?>()

    init {
        this.clip = clip
        this.source = source
    }
}
