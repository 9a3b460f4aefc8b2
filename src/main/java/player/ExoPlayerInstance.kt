/*
 * Adds reading and replacing of track selection parameters to a media3 Player.
 */
package player

import androidx.media3.common.Player
import trackselection.TrackParameters

// A player whose track selection settings can be read and replaced.
interface ExoPlayerInstance : Player {
    fun getTrackParameters(): TrackParameters
    fun setTrackParameters(parameters: TrackParameters)
}
