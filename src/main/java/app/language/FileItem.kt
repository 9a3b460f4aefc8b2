/*
 * VideoItem and other entries implement these read-only properties; effect is null when no voice
 * effect applies.
 */
package app.language

/**
 * What audio and video rows share, so one list can hold both.
 */
interface FileItem {
    val id: Long
    val name: String
    val path: String
    val state: Int
    /** Seconds since the epoch. */
    val dateAdded: Long
    /** Milliseconds. */
    val duration: Long
    val effect: AudioEffect?
}
