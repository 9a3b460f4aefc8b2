/*
 * Types for listing the tracks of a media group. TrackSegment records two indexes, the group,
 * optional TrackParams and a support value for one track. SegmentFactory builds a list from a
 * group and an int array.
 */
package tracks

import com.google.common.collect.ImmutableList
import media.TrackSet

// Settings a track choice is made with.
class TrackParams

/** One track of a group, with how well it is supported. */
class TrackSegment(
    @JvmField val index: Int,
    @JvmField val group: TrackSet,
    @JvmField val trackIndex: Int,
    @JvmField val params: TrackParams?,
    @JvmField val support: Int
)

/** Lists the tracks of a group. */
interface SegmentFactory {
    /**
     * Returns a Guava ImmutableList, so callers cannot change the list they get.
     */
    fun buildSegments(index: Int, group: TrackSet, supports: IntArray): ImmutableList<Any?>
}
