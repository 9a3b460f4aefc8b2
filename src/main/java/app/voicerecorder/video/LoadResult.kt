/*
 * A closed set of list states; Loading is a stateless singleton.
 */
package app.voicerecorder.video

/**
 * What the video list shows: loading, the videos, or an error.
 */
sealed class LoadResult

object Loading : LoadResult()
