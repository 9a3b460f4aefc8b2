package com.seltavia.voicerecorder.ui.features.effect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.ExoPlayer
import app.ads2.AdsHelper
import app.audio.effects.EffectAdapter
import app.audio.effects.ReceiverCallbackAdapter
import app.audio.effects.RecorderViewModel
import app.audio.effects.VideoEffectSetupFunction
import app.base.BaseActivity
import data.UriFactory
import app.language.AudioEffect
import app.language.PlaybackState
import app.language.ProgressState
import app.language.VideoItem
import app.ui.binding.LifecycleBinding as ViewBindingDelegate
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.ActivityVideoEffectBinding
import io.microshow.aisound.AiSound
import org.fmod.FMOD
import java.util.Locale
import java.util.regex.Pattern

class VideoEffectActivity : BaseActivity() {
    val binding by ViewBindingDelegate(this, ActivityVideoEffectBinding::inflate)

    /** The same views, under the names the setup code reads them by. */
    val binding2: ActivityVideoEffectBinding
        get() = binding

    val viewModel by viewModels<RecorderViewModel> { RecorderViewModel.FACTORY }

    lateinit var audioEffectAdapter: EffectAdapter

    lateinit var video: VideoItem
    lateinit var exoPlayer: ExoPlayer

    /** The video's sound, decoded to a WAV file in the cache. */
    var audioPathDecode = ""

    var currentEffect: AudioEffect? = null
    private var title: String? = null

    /**
     * English name of the current effect, or of the first listed effect when none is chosen. Runs
     * of spaces become one underscore, and "Normal" is used when neither name exists.
     */
    val effectKey: String
        get() {
            val soundKey = (currentEffect
                ?: (UriFactory.effects ?: emptyList()).getOrNull(0))
                ?.title?.get(Locale.ENGLISH.language)
            val key = if (soundKey != null) {
                // " +" matches each run of spaces, so "Deep  Voice" becomes "Deep_Voice", not
                // "Deep__Voice".
                val pattern = Pattern.compile(" +")
                val matcher = pattern.matcher(soundKey)
                matcher.replaceAll("_")
            } else {
                "Normal"
            }
            return key
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init Fmod
        if (!FMOD.checkInit()) {
            FMOD.init(applicationContext)
        }

        enableEdgeToEdge()
        setContentView(binding.root)

        // With edge-to-edge on, padding the root by the system-bar insets keeps content out from
        // under the bars. Returning the insets lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Without a video extra the screen closes before the player is created, so exoPlayer stays
        // unassigned.
        val extraVideo = IntentCompat.getParcelableExtra(intent, VIDEO_KEY, VideoItem::class.java)
        if (extraVideo == null) {
            finish()
        } else {
            video = extraVideo
            VideoEffectSetupFunction(this, 1).invoke()
        }
    }

    override fun onDestroy() {
        // exoPlayer is lateinit and only assigned when a video extra was present.
        if (::exoPlayer.isInitialized) {
            exoPlayer.release()
        }
        AiSound.stopSound()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner is requested again each time the screen returns.
        AdsHelper.loadBanner(this, binding.frAdContainer, getString(R.string.BANNER_ADS_VIDEO_EFFECT))
    }

    override fun onStop() {
        AiSound.pauseSound()
        // exoPlayer is only assigned when a video extra was present.
        if (::exoPlayer.isInitialized) {
            exoPlayer.pause()
        }
        super.onStop()
    }

    /**
     * The picked effect is shown and applied to the sound; the video goes on playing.
     */
    fun onAudioEffectSelected(effect: AudioEffect) {
        ReceiverCallbackAdapter(1, this, VideoEffectActivity::class.java, "onAudioEffectSelected",
            "onAudioEffectSelected(Lapp/language/AudioEffect;)V", 0, 3).invoke(effect)
    }

    /**
     * The sound follows the video: it plays while the video plays and pauses with it.
     */
    fun onPlaybackStateChanged(state: PlaybackState) {
        ReceiverCallbackAdapter(1, this, VideoEffectActivity::class.java, "onPlaybackStateChanged",
            "onPlaybackStateChanged(Lapp/language/PlaybackState;)V", 0, 1).invoke(state)
    }

    fun onProgressChanged(progress: ProgressState?) {
        ReceiverCallbackAdapter(1, this, VideoEffectActivity::class.java, "onProgressChanged",
            "onProgressChanged(Lapp/language/ProgressState;)V", 0, 2).invoke(progress)
    }

    companion object {
        const val VIDEO_KEY = "video"

        /**
         * The item travels under VIDEO_KEY, which onCreate reads back.
         */
        fun newInstance(context: Context, mediaItem: VideoItem) {
            context.startActivity(Intent(context, VideoEffectActivity::class.java).apply {
                putExtra(VIDEO_KEY, mediaItem)
            })
        }
    }
}
