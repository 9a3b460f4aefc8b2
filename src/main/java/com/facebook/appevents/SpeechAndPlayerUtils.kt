/*
 * Builds the speech recognizer language list from string and drawable resources. It also turns an
 * ExoPlayer into two hot flows, one of play or pause state and one of polled position. Both flows
 * start eagerly in the caller's scope and run until that scope is cancelled, so every call adds
 * its own player listener or polling loop. The language list is read through AppUtils.appContext,
 * so the application instance must exist before it is built.
 */
package com.facebook.appevents

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.language.LanguageSpeech
import app.language.PausedState
import app.language.PlaybackState
import app.language.PlayingState
import app.language.ProgressState
import com.seltavia.voicerecorder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

/**
 * The speech recognizer's languages and flows of an ExoPlayer's state.
 */
object SpeechAndPlayerUtils {
    /**
     * The speech recognizer languages, in display order; the locale is what LanguagePrefs stores.
     */
    @JvmStatic
    fun speechLanguages(): List<LanguageSpeech> {
        // Names are resolved on each call, so they follow the application context's locale at that
        // moment.
        val context = AppUtils.appContext()
        return listOf(
            LanguageSpeech(context.getString(R.string.english), R.drawable.ic_english, locale = "en_US"),
            LanguageSpeech(context.getString(R.string.spanish), R.drawable.ic_spanish, locale = "es_ES"),
            LanguageSpeech(context.getString(R.string.arabic), R.drawable.ic_arabic, locale = "ar_SA"),
            LanguageSpeech(context.getString(R.string.french), R.drawable.ic_france, locale = "fr_FR"),
            LanguageSpeech(context.getString(R.string.hindi), R.drawable.ic_hindi, locale = "hi_IN"),
            LanguageSpeech(context.getString(R.string.vietnamese), R.drawable.ic_vietnamese, locale = "vi_VN"),
            LanguageSpeech(context.getString(R.string.portuguese), R.drawable.ic_portugese, locale = "pt_BR"),
            LanguageSpeech(context.getString(R.string.gemeny), R.drawable.ic_gemeny, locale = "de_DE"),
            LanguageSpeech(context.getString(R.string.italian), R.drawable.ic_itely, locale = "it_IT"),
            LanguageSpeech(context.getString(R.string.japanese), R.drawable.ic_japanese, locale = "ja_JP"),
            LanguageSpeech(context.getString(R.string.korean), R.drawable.ic_korean, locale = "ko_KR"),
            LanguageSpeech(context.getString(R.string.indonesian), R.drawable.ic_indonesian, locale = "id_ID"),
            LanguageSpeech(context.getString(R.string.filipino), R.drawable.ic_fillipino, locale = "fil_PH"),
            LanguageSpeech(context.getString(R.string.chinese), R.drawable.ic_chinese, locale = "zh_CN"),
            LanguageSpeech(context.getString(R.string.polish), R.drawable.ic_ponish, locale = "pl_PL"),
            LanguageSpeech(context.getString(R.string.turkish), R.drawable.ic_turkis, locale = "tr_TR")
        )
    }

    /**
     * Whether [player] plays, kept in [scope].
     */
    @JvmStatic
    fun playbackStateFlow(player: ExoPlayer, scope: CoroutineScope): Flow<PlaybackState> = callbackFlow {
        // Only isPlaying changes are reported, so buffering or seeking that leaves isPlaying
        // unchanged emits nothing. The first value comes from player.isPlaying at the time of the
        // call.
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // trySend does not suspend inside the callback, and stateIn keeps only the latest
                // state, so a quick play and then pause settles on PausedState.
                trySend(if (isPlaying) PlayingState else PausedState)
            }
        }
        player.addListener(listener)
        // stateIn collects until the scope ends, so the listener stays attached and is removed
        // only when the scope is cancelled.
        awaitClose { player.removeListener(listener) }
    }.stateIn(scope, SharingStarted.Eagerly, if (player.isPlaying) PlayingState else PausedState)

    /**
     * [player]'s position and duration every 200 ms once the duration is known, kept in [scope].
     */
    @JvmStatic
    fun progressFlow(player: ExoPlayer, scope: CoroutineScope): Flow<ProgressState> = flow {
        while (true) {
            // An unknown duration is C.TIME_UNSET, which is negative, so nothing is emitted until
            // the duration is known. For example, a 90 s clip at 12.4 s emits ProgressState(12400,
            // 90000).
            if (player.duration > 0) emit(ProgressState(player.currentPosition, player.duration))
            // About five samples a second; shareIn replays the latest one, so a new collector gets
            // the current position at once.
            delay(200)
        }
    }.shareIn(scope, SharingStarted.Eagerly, 1)
}
