/*
 * LoadingState is a stateless singleton, so it compares by identity.
 */
package app.media.list

/**
 * What the home list shows: loading, the media, or an error.
 */
sealed class MediaListState

object LoadingState : MediaListState()
