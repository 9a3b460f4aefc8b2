/*
 * These are aliases only, so VideoPlaybackState and PlaybackState are the same type and can be
 * mixed freely.
 */
package com.seltavia.voicerecorder.data.model

import app.language.PlaybackState
import app.language.ProgressState

/** The video preview's names for what SpeechAndPlayerUtils.playbackStateFlow and progressFlow emit. */
typealias VideoPlaybackState = PlaybackState

typealias VideoProgress = ProgressState
