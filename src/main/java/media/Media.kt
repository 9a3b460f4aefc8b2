package media

// A media format by its mime type.
class FormatInfo(@JvmField val mimeType: String?)

/** Information about the media being played. */
class MediaInfo

/** A group of tracks. */
class TrackSet(@JvmField val length: Int)
