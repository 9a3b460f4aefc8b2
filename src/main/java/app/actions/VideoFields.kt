package app.actions

import app.language.VideoItem

/** The video's file path. */
internal val VideoItem.video: String get() = path

/** When the video was added, in seconds. */
internal val VideoItem.date: Long get() = dateAdded
