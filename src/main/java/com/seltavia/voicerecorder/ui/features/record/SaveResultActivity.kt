/*
 * Displays the recording passed in the intent: its name, formatted length and date, plus four
 * single-click rows that share it, preview it, open the recordings list or create a new one
 * through SaveResultClickListener cases. If the intent has no recording, the screen shows a toast
 * and closes before any layout is set. The player, stop icon and blinking animation are kept as
 * members so playback can use them.
 */
package com.seltavia.voicerecorder.ui.features.record

import android.os.Bundle
import android.support.v4.media.session.ToastUtils
import androidx.activity.enableEdgeToEdge
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.BaseActivity
import app.language.AudioItem
import app.ui.recording.SaveResultClickListener
import app.ui.result.SaveResultBindingInflater
import click.ClickDispatcher
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
import timeformat.TimeFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.ui.binding.LifecycleBinding as ViewBindingDelegate

/**
 * Shown after a recording is saved: its name, length and date, and where to go next.
 */
class SaveResultActivity : BaseActivity() {

    val binding by ViewBindingDelegate(this, SaveResultBindingInflater)

    lateinit var audio: AudioItem
    // Opened from speech to text: "create new" starts a new speech instead of a recording.
    var fromSpeech = false

    // What the shared result-screen setup (DispatchAction 12) plays and shows.
    var currentUri: android.net.Uri? = null
    var mediaController: android.media.MediaPlayer? = null
    /**
     * Lazy, so no MediaPlayer is created until playback asks for one; once prepared, it starts at
     * once and is stored in mediaController.
     */
    val audioPlayer by lazy {
        android.media.MediaPlayer().apply {
            setOnPreparedListener {
                mediaController = it
                it.start()
            }
        }
    }
    val imageStop: android.widget.ImageView
        get() = binding.iconView
    val animation by lazy {
        android.graphics.drawable.AnimationDrawable().apply {
            // Two 500 ms frames, the playing color and then transparent, make the container blink
            // once per second. The first access to animation also replaces the container
            // background.
            addFrame(android.graphics.drawable.ColorDrawable(getColor(R.color.effect_playing)), 500)
            addFrame(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT), 500)
            binding.container.background = this
        }
    }

    /**
     * These helpers run the same listener cases as the rows, with the root view as the clicked
     * view.
     */
    fun shareAudio(audio: AudioItem) = SaveResultClickListener(this, 0).invoke(binding.root)

    fun launchMainHOME() = SaveResultClickListener(this, 2).invoke(binding.root)

    fun gotoCreateFile() = SaveResultClickListener(this, 3).invoke(binding.root)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // IntentCompat gives null when the extra is missing or is not an AudioItem.
        val item = IntentCompat.getParcelableExtra(intent, "extra_audio", AudioItem::class.java)
        if (item == null) {
            ToastUtils.showToast(R.string.cannot_save_recording, this)
            finish()
            // Returning here means the lateinit audio is never read while unset.
            return
        }
        audio = item
        // Defaults to false when the extra is absent.
        fromSpeech = intent.getBooleanExtra("extra_from_speech", false)

        enableEdgeToEdge()
        setContentView(binding.root)
        // Edge to edge draws under the system bars, so the root is padded by their sizes; the
        // insets are returned unconsumed so they still reach child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.apply {
            // Name, length and the date it was added (seconds).
            textFirst.text = audio.name
            textSecond.text = TimeFormatter.formatDuration(audio.duration)
            // Multiplied by 1000 because Date takes milliseconds, so 90 becomes 90000. Month names
            // follow the device locale.
            textThird.text = SimpleDateFormat("MMMM d, yyyy - HH:mm", Locale.getDefault()).format(Date(audio.dateAdded * 1000))
            toolbar.setOnHomeClick(ClickDispatcher(this@SaveResultActivity, 9))
            // Listener cases: 0 share, 1 preview, 2 my recordings, 3 create new.
            AppUtils.setOnSingleClickListener(SaveResultClickListener(this@SaveResultActivity, 0), thirdRow)
            AppUtils.setOnSingleClickListener(SaveResultClickListener(this@SaveResultActivity, 1), container)
            AppUtils.setOnSingleClickListener(SaveResultClickListener(this@SaveResultActivity, 2), secondRow)
            AppUtils.setOnSingleClickListener(SaveResultClickListener(this@SaveResultActivity, 3), firstRow)
        }
    }
}
