package com.seltavia.voicerecorder.data.model

import app.language.PlaybackState
import app.language.ProgressState

/** The video preview's names for what g_2.V and g_2.W emit. */
typealias VideoPlaybackState = PlaybackState

typealias VideoProgress = ProgressState
