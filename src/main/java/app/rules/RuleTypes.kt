/*
 * Plain types for rules and playback. PlaybackState fields are public to Java through JvmField.
 */
package app.rules

import media.MediaInfo

// What an event is about.
class EventInfo

/** Playback state collected from player events. */
class PlaybackState {
    @JvmField var mediaInfo: MediaInfo? = null
    /**
     * The frame counters start at zero and mediaInfo stays null until something sets them.
     */
    @JvmField var droppedFrames: Int = 0
    @JvmField var renderedFrames: Int = 0
    @JvmField var dataType: Int = 0
}

/** A registration call to the messaging service. */
class RegistrationRpc
