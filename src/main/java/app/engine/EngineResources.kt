/*
 * Lays out an active-resource cache: a resource in use is wrapped in ActiveResource, tracked by a
 * WeakResourceRef registered on a reference queue, and returned to a ResourceEngine on release.
 * WeakResourceRef copies the cacheable resource out of its referent, so the resource stays
 * reachable after the wrapper is collected and the reference is queued; EngineThreadFactory builds
 * the thread for that work.
 */
package app.engine

import app.key.CacheKey
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.concurrent.ThreadFactory

// Pieces of the in-memory cache of resources that are in use.

/** A loaded resource that can be kept in the memory cache. */
interface CachedResource

/** Told when an active resource is no longer used. */
interface ResourceReleaseListener

/** Takes back a resource once it is released. */
interface ResourceEngine {
    /**
     * Receives the key with the wrapper, so the engine can find the entry to update.
     */
    fun onResourceReleased(key: CacheKey, resource: ActiveResource)
}

/** A resource in use, with how it may be cached and whom to tell on release. */
class ActiveResource(
    @JvmField val resource: CachedResource,
    @JvmField val isCacheable: Boolean,
    @JvmField val isRecyclable: Boolean,
    @JvmField val key: CacheKey,
    @JvmField val listener: ResourceReleaseListener
)

/** A weak reference to an active resource that still holds the cacheable resource itself. */
class WeakResourceRef(
    @JvmField val key: CacheKey,
    referent: ActiveResource,
    queue: ReferenceQueue<Any>
) : WeakReference<ActiveResource>(referent, queue) {
    /**
     * Copied at construction, since the referent may be gone when the reference is read.
     */
    @JvmField
    val cacheable: Boolean = referent.isCacheable
    /**
     * Held strongly only when cacheable; otherwise null, so the resource can be collected with its
     * wrapper.
     */
    @JvmField
    var resource: CachedResource? = if (referent.isCacheable) referent.resource else null
}

/** Makes the background thread that clears released references. */
class EngineThreadFactory : ThreadFactory {
    /**
     * Priority is lowered inside the new thread itself, because setThreadPriority applies to the
     * calling thread.
     */
    override fun newThread(r: Runnable): Thread =
        Thread({ android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND); r.run() }, "active-resources")
}
