/*
 * Records microphone audio into a cache file in the format from AppPrefs.current(), showing
 * elapsed time and level bars while it runs. Record taps reach toggleRecording, which asks for
 * RECORD_AUDIO when RecordActionRunner(this, 3) does not return true. Otherwise it flips isPaused
 * via setRecording and hands the new recordingState to ActivityStateObserver. startUpdateJobs and
 * cancelUpdateJobs own the two lifecycleScope coroutines. outputFile is the only link between
 * prepareRecorder and saving; save stops the recorder, passes the file to RecordSaveAction, and
 * openResult moves on to SaveResultActivity.
 */
package com.seltavia.voicerecorder.ui.features.record

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.session.ToastUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audio.effects.ActivityStateObserver
import app.base.BaseActivity
import app.language.AudioItem
import app.prefs.AppPrefs
import app.speech.SpeechPreviewViewModel
import app.ui.dialogs.AlertDialogBuilder
import app.ui.recording.RecordActionRunner
import app.ui.recording.RecordClickListener
import app.ui.recording.RecordSaveAction
import app.ui.recording.SpeechViewModelFactoryProvider
import app.ui.recording.runElapsedTimer
import app.ui.recording.runRecordVisualizer
import app.ui.recording.waitForRecordStart
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.ActivityRecordAudioBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.RecordingState
import timeformat.TimeFormatter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.ui.binding.LifecycleBinding as ViewBindingDelegate

/**
 * Records from the microphone in the format chosen in Settings: the record button starts, pauses
 * and resumes, save stores the recording in the library and opens the result screen.
 */
class RecordAudioActivity : BaseActivity() {

    /**
     * Created by the delegate from the inflate function. setContentView in onCreate attaches its
     * root, so views are used only after that.
     */
    val binding by ViewBindingDelegate(this, ActivityRecordAudioBinding::inflate)

    /**
     * The factory from SpeechViewModelFactoryProvider is cast when viewModel is first accessed. A
     * provider returning anything else fails at that point.
     */
    val viewModel: SpeechPreviewViewModel by viewModels {
        SpeechViewModelFactoryProvider.instance() as ViewModelProvider.Factory
    }

    // IDLE → RECORDING prepares and starts the recorder; RECORDING ↔ STOPPED pauses and resumes.
    var recordingState: RecordingState by ActivityStateObserver(this)
    /**
     * Set only by prepareRecorder. releaseRecorder checks isInitialized before touching it.
     */
    lateinit var mediaRecorder: MediaRecorder
    /**
     * Null before prepareRecorder and after resetRecorder. saveRecording and the storage callback
     * do nothing while it is null.
     */
    var outputFile: File? = null

    // True while nothing is being recorded, so the next toggle records.
    var isPaused = true
    // Set once the storage permission has been asked for.
    var isWaiting = false
    /**
     * Set back to 0 by resetRecorder, together with the shown time text.
     */
    var elapsedTime: Long = 0
    // Waits for a permission granted in the app settings.
    var updateJob: Job? = null
    /**
     * Both jobs are cancelled and cleared together by cancelUpdateJobs, so a restart never leaves
     * an older coroutine running.
     */
    private var timerJob: Job? = null
    private var visualizerJob: Job? = null

    /**
     * Both launchers are registered in onCreate, before the activity starts, as the Activity
     * Result API requires.
     */
    lateinit var recordPermissionLauncher: ActivityResultLauncher<String>
    lateinit var storagePermissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission answer goes to RecordClickListener with a different second argument for a
        // grant and for a denial.
        recordPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // granted is always true in this branch.
                RecordClickListener(this, 1)(granted)
            } else {
                // No rationale after a denial means the system will not ask again (denied twice).
                RecordClickListener(this, 2)(!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO))
            }
        }
        // Whatever the user answered, the callback saves the current outputFile, if any, the same
        // way saveRecording does.
        storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            outputFile?.let { RecordSaveAction(this, it, 1)() }
        }

        // The app draws behind the system bars; the listener below pads the root by their insets,
        // so controls stay clear of them.
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets child views receive them too.
            insets
        }
        // Starts at zero with idle status and idle colour. resetRecorder later restores the time
        // and bars but not the status or colour.
        binding.elapsedText.text = TimeFormatter.formatDuration(0, true)
        binding.tvStatus.setText(R.string.status_idle)
        binding.waveformView.setWaveColor(getColor(R.color.color_wave_idle))

        // Record taps go to RecordClickListener(this, 0), save taps to saveRecording.
        AppUtils.setOnSingleClickListener(RecordClickListener(this, 0), binding.btnRecord)
        AppUtils.setOnSingleClickListener({ saveRecording() }, binding.btnDownload)
        // The home button goes through the dispatcher, so it reaches the same callback as system
        // back.
        binding.toolbar.setOnHomeClick { onBackPressedDispatcher.onBackPressed() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Only IDLE leaves at once; RECORDING and STOPPED both ask first.
                if (recordingState == RecordingState.IDLE) {
                    finish()
                } else {
                    // Leaving with a recording asks before throwing it away.
                    AlertDialogBuilder(this@RecordAudioActivity).apply {
                        titleResId = R.string.exit_without_saving
                        messageResId = R.string.Dialog_Confirm_Message
                        negativeResId = R.string.Dialog_Cancel
                        positiveResId = R.string.discard
                        // Confirming runs RecordActionRunner(this, 0); cancelling leaves the
                        // recording and state as they were.
                        onPositive = { RecordActionRunner(this@RecordAudioActivity, 0)() }
                    }.build().show()
                }
            }
        })
    }

    /**
     * Records or pauses; without the microphone permission it is asked for first.
     */
    fun toggleRecording() {
        // Comparing with true makes false and null both count as not allowed. Returning here
        // leaves isPaused and recordingState unchanged.
        if (RecordActionRunner(this, 3)() != true) {
            recordPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            return
        }
        // isPaused true means idle or paused, so this records; false pauses.
        setRecording(isPaused)
    }

    /**
     * isPaused and recordingState always change together. For example, setRecording(false) gives
     * isPaused = true and STOPPED.
     */
    fun setRecording(record: Boolean) {
        isPaused = !record
        recordingState = if (record) RecordingState.RECORDING else RecordingState.STOPPED
    }

    /**
     * A new output file in the cache, named by the time, with the chosen format's extension.
     */
    fun prepareRecorder() {
        // The stored format supplies the extension, output format and encoder together, so the
        // file name matches its container.
        val format = AppPrefs.current()
        // Locale.US keeps the digits ASCII whatever the device locale. Names have one-second
        // resolution.
        val name = "Recording_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val file = File(cacheDir, name + "." + format.audioExtension)
        outputFile = file
        // API 31 and later use the Context constructor; older versions only have the deprecated
        // no-argument one.
        @Suppress("DEPRECATION")
        mediaRecorder = (if (Build.VERSION.SDK_INT >= 31) MediaRecorder(this) else MediaRecorder()).apply {
            // MediaRecorder needs this order: source, output format, encoder, file, then prepare.
            // prepare can throw if the file cannot be opened.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(format.outputFormat)
            setAudioEncoder(format.audioEncoder)
            setOutputFile(file.absolutePath)
            prepare()
        }
    }

    fun startUpdateJobs() {
        // Cancelling first keeps at most one timer and one visualizer running.
        cancelUpdateJobs()
        timerJob = lifecycleScope.launch { runElapsedTimer(this@RecordAudioActivity) }
        visualizerJob = lifecycleScope.launch { runRecordVisualizer(this@RecordAudioActivity) }
    }

    fun cancelUpdateJobs() {
        timerJob?.cancel()
        timerJob = null
        visualizerJob?.cancel()
        visualizerJob = null
    }

    /**
     * Drops the recorder and its file and shows zero again.
     */
    fun resetRecorder() {
        // The recorder is released before the file is deleted, so nothing is still writing to it.
        releaseRecorder()
        outputFile?.delete()
        outputFile = null
        elapsedTime = 0
        binding.elapsedText.text = TimeFormatter.formatDuration(0, true)
        // Clearing the list alone would leave the old bars on screen until the next draw, hence
        // invalidate.
        binding.waveformView.amplitudes.clear()
        binding.waveformView.invalidate()
    }

    fun discardRecording() {
        // The coroutines are stopped before the reset, so they do not read the recorder or views
        // while these are cleared.
        cancelUpdateJobs()
        resetRecorder()
    }

    private fun releaseRecorder() {
        // mediaRecorder exists only after prepareRecorder, so before the first recording there is
        // nothing to release. Exceptions from release are dropped, because the recorder is
        // discarded either way.
        if (::mediaRecorder.isInitialized) {
            try {
                mediaRecorder.release()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Stops the recorder, which completes the file, then saves it under its own name.
     */
    private fun saveRecording() {
        // No output file means nothing was prepared, and the tap does nothing.
        val file = outputFile ?: return
        cancelUpdateJobs()
        try {
            // stop() finishes writing the container. MediaRecorder throws a RuntimeException here
            // when no valid data was captured.
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            // Stopped with nothing recorded: there is no file to save.
            ToastUtils.showToast(R.string.cannot_save_recording, this)
            return
        } finally {
            // finally runs on both paths, so the recorder is released whether stop succeeded or
            // not, and before the file is handed on.
            releaseRecorder()
        }
        // This is the same call the storage permission callback in onCreate makes.
        RecordSaveAction(this, file, 1)()
    }

    /**
     * Polls check every 100 ms while the app settings are open and runs onGranted once it is true.
     */
    fun observeAndOpenSettings(check: () -> Any?, onGranted: () -> Any?) {
        // Only one wait runs at a time; a new call cancels the previous one.
        updateJob?.cancel()
        updateJob = lifecycleScope.launch {
            // check's result is compared with true, so null or any other value keeps it waiting.
            // The coroutine ends at the latest when lifecycleScope is cancelled on destroy.
            waitForRecordStart({ check() == true }, this@RecordAudioActivity) { onGranted() }
        }
        // Opens this app's details page in the system settings while the wait above keeps running
        // in the background.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
    }

    /**
     * The saved recording goes to the result screen; null means it could not be saved.
     */
    fun openResult(item: AudioItem?) {
        // A null item stops here with a toast and leaves this screen open.
        if (item == null) {
            ToastUtils.showToast(R.string.cannot_save_recording, this)
            return
        }
        startActivity(
            Intent(this, SaveResultActivity::class.java)
                .putExtra("extra_audio", item)
                .putExtra("extra_from_speech", false)
        )
        // Finishing after the start removes this screen from the back stack, so back from the
        // result does not return here.
        finish()
    }

    /**
     * The coroutines and the settings wait are cancelled before the release, so nothing uses the
     * recorder after it is freed.
     */
    override fun onDestroy() {
        cancelUpdateJobs()
        updateJob?.cancel()
        releaseRecorder()
        super.onDestroy()
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing instance has the activities above it cleared and
     * receives the intent in onNewIntent instead of being recreated. fromHome travels as
     * extra_from_home.
     */
    companion object {
        /**
         * Brings a screen already open back to the front (after the app settings) or opens one.
         */
        @JvmStatic
        fun createIntent(context: Context, fromHome: Boolean): Intent =
            Intent(context, RecordAudioActivity::class.java)
                .putExtra("extra_from_home", fromHome)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
