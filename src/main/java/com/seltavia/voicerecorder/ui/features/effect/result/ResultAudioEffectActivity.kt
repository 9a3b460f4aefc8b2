/*
 * Shows a finished audio clip passed in the intent, plays it on demand with a blinking highlight,
 * and routes share, home, create-new and feedback actions. onCreate reads the AudioItem extra.
 * Without it, a toast is shown and the screen closes. With it, audioSetup wires the toolbar and
 * the action views. The player is made lazily, and only once a clip is prepared does
 * mediaController point at it. onDestroy releases whatever player mediaController holds at that
 * moment.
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
import app.language.AudioItem
import app.ui.result.ResultAudioEffectClickListener
import click.ClickDispatcher
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.settings.FeedbackActivity
import app.ui.binding.LifecycleBinding as ViewBindingDelegate
import app.ui.binding2.ActivitySaveResultBinding

class ResultAudioEffectActivity : BaseActivity() {
    /**
     * Inflated through the delegate from ActivitySaveResultBinding. onCreate passes its root to
     * setContentView, and every view access goes through it.
     */
    val binding by ViewBindingDelegate(this, ActivitySaveResultBinding::inflate)

    /**
     * Assigned only in onCreate's else branch, before audioSetup runs. The action handlers wired
     * there can therefore read it. When the extra is missing it stays unassigned.
     */
    lateinit var audio: AudioItem

    /** The clip being played, or null before the first play. */
    var currentUri: Uri? = null

    /** The player once a clip is ready; it plays, pauses and resumes the clip. */
    var mediaController: MediaPlayer? = null

    /** Starts the clip given to setDataSource as soon as it is prepared. */
    val audioPlayer by lazy {
        // Lazy, so no MediaPlayer exists until something first reads audioPlayer.
        MediaPlayer().apply {
            setOnPreparedListener {
                // From this point mediaController and audioPlayer are the same player. Before
                // preparation finishes, mediaController is still null.
                mediaController = it
                it.start()
            }
        }
    }

    /**
     * The binding's iconView, exposed under this name.
     */
    val imageStop: ImageView
        get() = binding.iconView

    /** Blinks the item while the clip plays. */
    val animation by lazy {
        // Two frames of 500 ms each, so one blink cycle lasts 1000 ms. Because the value is lazy,
        // the container's background is replaced only on first access.
        AnimationDrawable().apply {
            addFrame(ColorDrawable(getColor(R.color.effect_playing)), 500)
            addFrame(ColorDrawable(Color.TRANSPARENT), 500)
            binding.container.background = this
        }
    }

    /**
     * Returns the same binding object as the property.
     */
    fun binding(): ActivitySaveResultBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)

        // Pads the root by the system-bar insets so content drawn edge-to-edge stays clear of the
        // status and navigation bars. The insets are returned unconsumed, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Null when the key is absent or the stored value is not an AudioItem.
        val extraAudio = IntentCompat.getParcelableExtra(intent, EXTRA_AUDIO, AudioItem::class.java)
        if (extraAudio == null) {
            // The screen closes here without calling audioSetup, so no listeners are attached.
            ToastUtils.showToast(R.string.toast_create_record_error, this)
            finish()
        } else {
            audio = extraAudio
            audioSetup()
        }
    }

    private fun audioSetup() {
        // The toolbar's home click is handed to ClickDispatcher.
        binding.toolbar.setOnHomeClick(ClickDispatcher(this, 4))
        // Name, length and date, play/pause, share, feedback, my recordings and create new.
        DispatchAction(this, 5).invoke()
        // A click on textFirst goes to the same listener class that the share, home and create
        // actions use, each with its own selector.
        AppUtils.setOnSingleClickListener(ResultAudioEffectClickListener(this, 1), binding.textFirst)
    }

    fun shareAudio(audio: AudioItem) {
        // The audio argument is not passed on. The listener receives only this activity and the
        // root view.
        ResultAudioEffectClickListener(this, 0).invoke(binding.root)
    }

    fun gotoFeedBack(uri: Uri) {
        // The clip's URI is passed as a string under the "src_path" key.
        startActivity(Intent(this, FeedbackActivity::class.java).putExtra("src_path", uri.toString()))
    }

    fun launchMainHOME() {
        ResultAudioEffectClickListener(this, 2).invoke(binding.root)
    }

    fun gotoCreateFile() {
        ResultAudioEffectClickListener(this, 3).invoke(binding.root)
    }

    override fun onDestroy() {
        // Null-safe. It releases the player only if a clip was prepared and stored in
        // mediaController.
        mediaController?.release()
        super.onDestroy()
    }


    companion object {
        private const val EXTRA_AUDIO = "extra_audio"

        /**
         * EXTRA_AUDIO is private, so this is the way to start the screen with its AudioItem.
         */
        fun newInstance(context: Context, audioItem: AudioItem) {
            context.startActivity(Intent(context, ResultAudioEffectActivity::class.java).apply {
                putExtra(EXTRA_AUDIO, audioItem)
            })
        }
    }
}
