/*
 * Holds a context and an integer kind, and clears Glide's disk cache for that context on request.
 */
package callbacks

import android.content.Context
import com.bumptech.glide.Glide

/**
 * Clears Glide's disk cache; it must run off the main thread.
 */
class CacheClearer(private val context: Context, val kind: Int) {
    fun clear() = Glide.get(context).clearDiskCache()
}
