/*
 * Parcel-built metadata entry types; each constructor takes a parcel but keeps nothing from it,
 * while TagEntry stores an id, an optional description and values.
 */
package frame

import android.os.Parcel

// Media metadata entries read back from a parcel.
class FrameHeader(parcel: Parcel)
class FrameData(parcel: Parcel)
class FrameIndex(parcel: Parcel)
class FrameSlot(parcel: Parcel)
class CueGroup(parcel: Parcel)
class CueBox(parcel: Parcel)
class TextTrack(parcel: Parcel)
class StreamInfo(parcel: Parcel)
class SegmentIndex(parcel: Parcel)
class MarkerEntry(parcel: Parcel)

/** A text tag: its id, a description and its values. */
class TagEntry(@JvmField val id: String, @JvmField val description: String?, @JvmField val values: List<String>)
