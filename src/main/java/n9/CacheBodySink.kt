/*
 * Wraps a cache entry's body sink so that its first close commits the DiskLruCache editor held by
 * the request.
 */
package n9

import app.tabs.TabPopulator
import okhttp3.Cache
import okhttp3.internal.cache.DiskLruCache
import okio.ForwardingSink
import okio.Sink

/**
 * The body of a cache write: closing it once commits the entry, unless the write was aborted.
 */
class CacheBodySink(private val cache: Cache, private val request: TabPopulator, sink: Sink) : ForwardingSink(sink) {
    override fun close() {
        // The flag is tested and set under the cache's lock, so with repeated or concurrent closes
        // only the first one closes the delegate and commits. Later closes return at once.
        synchronized(cache) {
            if (request.closed) return
            request.closed = true
        }
        super.close()
        (request.tabLayout as DiskLruCache.Editor).commit()
    }
}
