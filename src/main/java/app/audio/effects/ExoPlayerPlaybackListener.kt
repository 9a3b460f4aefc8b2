/*
 * Logs player errors with their stack trace under the VideoEffect tag; the player is not recovered
 * or retried.
 */
package app.audio.effects

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * Reports a video that the effect screen's player cannot play.
 */
class ExoPlayerPlaybackListener : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        Log.e("VideoEffect", "Playback failed", error)
    }
}
