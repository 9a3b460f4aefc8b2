/*
 * Release contracts for held resources, plus a source of the current Tracks.
 */
package app.playback

import androidx.media3.common.Tracks

// Holds a resource that must be released.
class ReleasableHolder(@JvmField val resource: Releasable)

/** Something holding resources that must be released. */
fun interface Releasable {
    /**
     * As a fun interface, a lambda can serve as a Releasable.
     */
    fun release()
}

/** Gives the current track groups. */
interface TrackSource {
    fun getTrackGroups(): Tracks
}
