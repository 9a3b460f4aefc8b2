/*
 * Screen that plays one recording through a chosen voice effect and lets the user pause, scrub and
 * switch effects. onCreate takes the audio from an AudioItem extra or a file path extra and
 * finishes at once if neither is present. It initializes FMOD if needed and starts playback with
 * AiSound.a on a background thread while a loading dialog shows. isPlaying and isFirstPlay hold
 * the playback state; each play, seek or effect pick calls restartProgressJob, which polls AiSound
 * every 50 ms to move the seek bar and time label until playback stops or ends. onStop pauses the
 * sound, and onDestroy stops it and cancels notification 102.
 */
package com.seltavia.voicerecorder.ui.features.effect

import app.ads2.AdsHelper
import android.os.Bundle
import android.os.Parcelable
import android.widget.SeekBar
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import data.UriFactory
import app.base.BaseActivity
import app.ui.binding.LifecycleBinding
import com.seltavia.voicerecorder.R
import app.language.AudioEffect
import app.language.AudioItem
import com.seltavia.voicerecorder.databinding.ActivityAudioEffectBinding
import app.ui.dialogs.createAnimatedDialog
import app.audio.effects.ActivityStateObserver
import app.audio.effects.AudioEffectActionHandler
import app.audio.effects.AudioEffectClickListener
import app.audio.effects.EffectAdapter as AudioEffectAdapter
import app.audio.effects.ProcessingTimeout
import app.audio.effects.RecorderViewModel
import io.microshow.aisound.AiSound
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notify.NotificationIds
import org.fmod.FMOD
import app.utils.PermissionUtils
import timeformat.TimeFormatter as TimeFormat
import app.utils.VersionHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AudioEffectActivity : BaseActivity(), SeekBar.OnSeekBarChangeListener {

    companion object

    val binding by LifecycleBinding(this, ActivityAudioEffectBinding::inflate, 1)

    /** The same views, under the names the save and rename code reads them by. */
    val binding2: ActivityAudioEffectBinding
        get() = binding

    val viewModel: RecorderViewModel by viewModels { RecorderViewModel.FACTORY }

    var isPlaying: Boolean by ActivityStateObserver(this)
    /**
     * Stays true until the first play, seek or effect pick; while it is true, play starts a new
     * playSound call instead of resuming.
     */
    var isFirstPlay = true
    var selectedEffect: AudioEffect? = null
    /**
     * Replaced in onCreate by the path from the extras, and onCreate finishes when neither extra
     * is present.
     */
    var filePath = "file:///android_asset/Sample_Audio_Recorder.mp3"
    lateinit var audioEffectAdapter: AudioEffectAdapter
    var progressJob: Job? = null
    private var audioItem: AudioItem? = null

    /**
     * Prefers the AudioItem's name and otherwise takes the last path segment, so a path ending in
     * /rec/a.mp3 gives a.mp3.
     */
    val fileName: String
        get() = audioItem?.name ?: filePath.substringAfterLast("/")

    /**
     * Without a picked effect, uses the first entry of UriFactory.effects. The English title has
     * each run of spaces replaced by one underscore, so "Deep  Voice" becomes Deep_Voice. No
     * effect, or no English title, gives Normal.
     */
    val effectName: String
        get() {
            val effect = selectedEffect
                ?: (UriFactory.effects ?: emptyList()).getOrNull(0)
            return effect?.title?.get(Locale.ENGLISH.language)
                ?.replace(Regex(" +"), "_")
                ?: "Normal"
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tiramisu and later use the typed getParcelableExtra, and earlier versions the untyped
        // one; an exception from the read yields null.
        val extraAudio = intent?.run {
            try {
                if (VersionHelper.isAtLeastTiramisu()) {
                    getParcelableExtra("extra_audio", AudioItem::class.java)
                } else {
                    getParcelableExtra<Parcelable>("extra_audio")
                }
            } catch (e: Exception) {
                null
            } as AudioItem?
        }

        val extraFilePath = intent.getStringExtra("extra_file")

        // With no audio to play, the activity finishes before any view is set.
        if (extraAudio == null && extraFilePath == null) {
            finish()
            return
        } else {
            if (extraAudio != null) {
                audioItem = extraAudio
                filePath = extraAudio.path
            }
            // When both extras are present, the file path wins for playback, while audioItem is
            // still kept and supplies the display name.
            if (extraFilePath != null) {
                filePath = extraFilePath
            }
        }

        enableEdgeToEdge()
        setContentView(binding.root)

        // Pads the container by the system bar insets, so that edge-to-edge content stays clear of
        // the bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { v, insets ->
            val sys = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(sys.left, sys.top, sys.right, sys.bottom)
            insets
        }

        // checkInit avoids initializing FMOD a second time when the engine is already set up.
        if (!FMOD.checkInit()) {
            FMOD.init(applicationContext)
        }

        with(binding) {
            // Before an effect is picked, this reads as the first effect's name, or Normal,
            // followed by the file name, for example Normal_a.mp3.
            txtName.text = "${effectName}_${fileName}"
            val date =
                Calendar.getInstance().run { timeInMillis = System.currentTimeMillis(); time }
            // Shows the current time at the moment the screen opens, not the recording's own date.
            txtDate.text = SimpleDateFormat(
                "MMMM d,yyyy - HH:mm",
                Locale.getDefault()
            ).format(date)

            toolbar.setOnHomeClick(AudioEffectClickListener(this@AudioEffectActivity, 0))
            toolbar.setOnSaveClick(AudioEffectClickListener(this@AudioEffectActivity, 1))
            com.facebook.appevents.AppUtils.setOnSingleClickListener(AudioEffectActionHandler(this@AudioEffectActivity, 0), imgRename)
            com.facebook.appevents.AppUtils.setOnSingleClickListener({ playAudio() }, imgPlayPause)
            seekBar.setOnSeekBarChangeListener(this@AudioEffectActivity)
        }
        audioEffectAdapter = AudioEffectAdapter(this, ::onAudioEffectSelected)
        binding.recyclerView.adapter = audioEffectAdapter

        com.bumptech.glide.LifecycleFlows.collectWhileStarted(this, viewModel.effectsFlow, AudioEffectActionHandler(this, 2))

        val dialog = createAnimatedDialog {}
        val path = filePath
        // The first playback uses AiSound.a, because no effect has been selected yet.
        val effectType = AiSound.a
        // dismiss must run on the UI thread, and the isShowing check skips the dialog when the
        // timeout has already closed it.
        val onLoaded = {
            runOnUiThread {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
        // Loads the audio off the main thread, then closes the loading dialog
        Thread {
            AiSound.playSound(path, effectType)
            onLoaded()
        }.start()
        // The dialog stays until playback has started, or until the wait times out.
        lifecycleScope.launch {
            ProcessingTimeout(dialog, this@AudioEffectActivity)(this)
        }.invokeOnCompletion { }
    }

    override fun onDestroy() {
        // Cancels the view model's job before the sound stops, so that job does not keep running
        // against a stopped player.
        viewModel.job?.cancel()
        AiSound.stopSound()
        // Before Android 13 no runtime permission is needed to post notifications
        val canNotify = if (VersionHelper.isAtLeastTiramisu()) {
            PermissionUtils.isGranted(
                com.facebook.appevents.AppUtils.appContext(),
                "android.permission.POST_NOTIFICATIONS"
            )
        } else {
            true
        }
        // Cancels the notification and drops it from NotificationIds.ids so the two stay in step.
        if (canNotify) {
            NotificationIds.manager.value?.cancel(102)
            NotificationIds.ids.remove(102)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        AdsHelper.loadBanner(
            this,
            binding.frAdContainer,
            getString(R.string.key_ads_banner_collapsible_image_audio_effect)
        )
    }

    /**
     * Left empty: the poll loop moves the bar, and a user drag is applied only when it ends, in
     * onStopTrackingTouch.
     */
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    /**
     * Pauses while the user drags; setting isPlaying to false also ends the poll loop at its next
     * check.
     */
    override fun onStartTrackingTouch(bar: SeekBar?) {
        isPlaying = false
        AiSound.pauseSound()
    }

    /**
     * The bar's max is 100, set in updateDuration, so the seek value is on a 0 to 100 scale. After
     * the seek, playback resumes when a sound has already played; otherwise a new playSound starts
     * on a thread with the selected effect or AiSound.a.
     */
    override fun onStopTrackingTouch(bar: SeekBar?) {
        bar ?: return
        AiSound.seekToProgress(bar.progress)
        isPlaying = true
        if (AiSound.isPlay() && !isFirstPlay) {
            AiSound.resumeSound()
        } else {
            val path = filePath
            val effectType = selectedEffect?.id ?: AiSound.a
            Thread { AiSound.playSound(path, effectType) }.start()
        }
        restartProgressJob()
        isFirstPlay = false
    }


    /**
     * isFirstPlay is left as it is, so after returning to the screen a play tap resumes instead of
     * reloading.
     */
    override fun onStop() {
        super.onStop()
        isPlaying = false
        AiSound.pauseSound()
    }

    /**
     * Stops the current sound and plays the file from the start with the new effect id, then
     * relabels the name with the new effect.
     */
    private fun onAudioEffectSelected(effect: AudioEffect) {
        selectedEffect = effect
        binding.txtName.text = "${effectName}_${fileName}"
        AiSound.stopSound()
        isPlaying = true
        val path = filePath
        Thread { AiSound.playSound(path, effect.id) }.start()
        restartProgressJob()
        isFirstPlay = false
    }

    /**
     * Toggles isPlaying and then takes one of three branches. Turning off pauses playback. Turning
     * on with a loaded sound after the first play resumes it. Otherwise, for example on the very
     * first tap, a new playSound starts on a thread.
     */
    private fun playAudio() {
        isPlaying = !isPlaying
        when {
            !isPlaying -> {
                binding.imgPlayPause.setImageResource(R.drawable.ic_play_audio)
                AiSound.pauseSound()
            }

            AiSound.isPlay() && !isFirstPlay -> {
                binding.imgPlayPause.setImageResource(R.drawable.ic_pause_audio)
                AiSound.resumeSound()
            }

            else -> {
                binding.imgPlayPause.setImageResource(R.drawable.ic_pause_audio)
                val path = filePath
                val effectType = selectedEffect?.id ?: AiSound.a
                Thread { AiSound.playSound(path, effectType) }.start()
            }
        }
        restartProgressJob()
        isFirstPlay = false
    }

    /**
     * Cancelling the previous job first keeps only one loop writing to the bar and labels at a
     * time.
     */
    fun restartProgressJob() {
        updateDuration()

        progressJob?.cancel()
        progressJob = lifecycleScope.launch {
            // isPlaying is read on each pass, so setting it to false elsewhere ends the loop
            // within about 50 ms; lifecycleScope also cancels the loop when the activity is
            // destroyed.
            while (isPlaying) {
                val duration = AiSound.durationMs()
                val timePlay = AiSound.timePlayMs()

                // Within 500 ms of the end counts as finished. For a 10000 ms file that means 9500
                // ms. The sound is then reset and the bar returns to 0. A zero duration means the
                // file is still loading.
                if (duration > 0 && timePlay >= duration - 500) {
                    AiSound.resetSound()
                    isPlaying = false
                    updateDuration()
                    binding.seekBar.progress = 0
                    break
                } else {
                    binding.seekBar.progress = AiSound.progress()
                    binding.txtPlayTime.text = TimeFormat.formatDuration(timePlay, false)
                }
                // A 50 ms wait gives about 20 updates of the bar and time label per second.
                delay(50)
            }
        }
    }

    /**
     * The bar's max is always 100. A zero duration means the file is not loaded yet, so the
     * earlier duration label stays.
     */
    fun updateDuration() {
        binding.seekBar.max = 100
        val durationMs = AiSound.durationMs()
        if (durationMs == 0L) {
            return
        }
        binding.txtDuration.text = TimeFormat.formatDuration(durationMs, false)
    }
}
