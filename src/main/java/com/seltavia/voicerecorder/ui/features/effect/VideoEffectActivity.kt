package com.seltavia.voicerecorder.ui.features.effect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads2.AdsHelper
import app.audio.effects.EffectAdapter
import app.audio.effects.RecorderViewModel
import app.base.BaseActivity
import app.data.AppLanguage
import app.language.AudioEffect
import app.language.VideoItem
import app.player.ExoPlayerInstance
import com.facebook.appevents.g_2
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.ActivityVideoEffectBinding
import io.microshow.aisound.AiSound
import org.fmod.FMOD
import java.util.Locale
import java.util.regex.Pattern

class VideoEffectActivity : BaseActivity() {
    private val binding by viewBinding(ActivityVideoEffectBinding::inflate)

    private val viewModel by viewModels<RecorderViewModel> { factory() }

    private var effectAdapter: EffectAdapter? = null

    private var video: VideoItem? = null
    private lateinit var exoPlayer: ExoPlayerInstance

    private var currentEffect: AudioEffect? = null
    private var title: String? = null

    /**
     * English name of the current effect, or of the first AppLanguage.languages entry when none is
     * chosen. Runs of spaces become one underscore, and "Normal" is used when neither name exists.
     */
    private val effectKey: String
        get() {
            val soundKey = (currentEffect
                ?: (AppLanguage.languages ?: emptyList()).getOrNull(0))
                ?.names?.get(Locale.ENGLISH.language)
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

        val pendingTask = {
            initPlayer()
        }

        // Without a video extra the screen closes before the player is created, so exoPlayer stays
        // unassigned.
        if (intent.getParcelable<VideoItem>(VIDEO_KEY).also { video = it } == null) {
            finish()
        } else {
            pendingTask()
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

    private fun initPlayer() {
        video?.let {
            exoPlayer = ExoPlayerInstance(this, binding.pvExo.playerView)
            exoPlayer.init(it.filePath)
        }
    }

    override fun onStop() {
        AiSound.pauseSound()
        g_2.g0(exoPlayer)
        super.onStop()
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
