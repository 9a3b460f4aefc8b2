/*
 * A lane wraps its info; a mark records a time.
 */
package lanes

// A lane of a timeline and its position among the lanes.
class LaneInfo(@JvmField val index: Int)

class Lane(@JvmField val info: LaneInfo)

/** A mark on a timeline at a time. */
class Mark(@JvmField val time: Long)
