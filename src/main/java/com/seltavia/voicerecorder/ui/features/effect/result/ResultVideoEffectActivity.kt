/*
 * Shows a finished video result passed in the intent, plays its sound with a blinking highlight,
 * and routes share, home and select-another actions. onCreate reads the VideoItem extra. Without
 * it, a toast is shown and the screen closes. With it, videoSetup wires the toolbar and the action
 * views. Playback uses one lazily made MediaPlayer that starts as soon as it is prepared.
 * onDestroy releases that player.
 */
package com.seltavia.voicerecorder.ui.features.effect.result

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.ToastUtils
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.actions.DispatchAction
import app.base.BaseActivity
import app.language.VideoItem
import app.ui.result.ResultVideoEffectClickListener
import click.ClickDispatcher
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
import app.ui.binding.LifecycleBinding as ViewBindingDelegate
import app.ui.binding2.ActivitySaveResultBinding

class ResultVideoEffectActivity : BaseActivity() {
    val binding by ViewBindingDelegate(this, ActivitySaveResultBinding::inflate)

    /**
     * Set only when the extra is present, before videoSetup runs, so the handlers wired there can
     * read it.
     */
    lateinit var video: VideoItem

    /** The video whose sound is playing, or null before the first play. */
    var currentUri: Uri? = null

    /** Plays the video's sound once it is prepared. */
    val videoPlayer: MediaPlayer? by lazy {
        // The property type is nullable, but the lazy block always builds a player. The ?. calls
        // on it therefore always reach the player.
        MediaPlayer().apply {
            // Unlike the audio result screen, nothing else is stored when preparation finishes.
            // Start is the only step.
            setOnPreparedListener { it.start() }
        }
    }

    /**
     * The binding's iconView, exposed under this name.
     */
    val imageStop: ImageView
        get() = binding.iconView

    /** Blinks the item while the sound plays. */
    val animation by lazy {
        // Two 500 ms frames give a 1000 ms blink. The container's background is replaced the first
        // time the animation is read.
        AnimationDrawable().apply {
            addFrame(ColorDrawable(getColor(R.color.effect_playing)), 500)
            addFrame(ColorDrawable(Color.TRANSPARENT), 500)
            binding.container.background = this
        }
    }

    fun binding(): ActivitySaveResultBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)

        // Pads the root by the system-bar insets after edge-to-edge and returns the insets
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Null when the key is missing or holds a value of another type.
        val extraVideo = IntentCompat.getParcelableExtra(intent, VIDEO_KEY, VideoItem::class.java)
        if (extraVideo == null) {
            ToastUtils.showToast(R.string.toast_create_record_error, this)
            // The screen closes without calling videoSetup.
            finish()
        } else {
            video = extraVideo
            videoSetup()
        }
    }

    private fun videoSetup() {
        // The toolbar's home click is handed to ClickDispatcher.
        binding.toolbar.setOnHomeClick(ClickDispatcher(this, 5))
        // Name, length and date, play/pause, share, feedback, my recordings and select another.
        DispatchAction(this, 6).invoke()
        // A click on textFirst goes to ResultVideoEffectClickListener, the class that share, home
        // and create also use with their own selectors.
        AppUtils.setOnSingleClickListener(ResultVideoEffectClickListener(this, 1), binding.textFirst)
    }

    fun shareVideo(video: VideoItem) {
        // The video argument is not passed on. The listener receives only this activity and the
        // root view.
        ResultVideoEffectClickListener(this, 0).invoke(binding.root)
    }

    fun launchMainHOME() {
        ResultVideoEffectClickListener(this, 2).invoke(binding.root)
    }

    fun gotoCreateFile() {
        ResultVideoEffectClickListener(this, 3).invoke(binding.root)
    }

    override fun onDestroy() {
        // Reading videoPlayer here creates the player if nothing used it earlier, and then
        // releases it.
        videoPlayer?.release()
        super.onDestroy()
    }

    companion object {
        private const val VIDEO_KEY = "extra_video"

        /**
         * VIDEO_KEY is private, so this is the way to start the screen with its VideoItem.
         */
        fun newInstance(context: Context, video: VideoItem) {
            context.startActivity(Intent(context, ResultVideoEffectActivity::class.java).apply {
                putExtra(VIDEO_KEY, video)
            })
        }
    }
}
