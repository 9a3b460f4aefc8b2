/*
 * Turns speech into a transcript list. Tapping the mic flips recordingState, whose observer
 * delegate starts the system recognizer activity. The answers from that activity, from the
 * permission request, from the app settings and from the preview come back through
 * SpeechToTextResultListener instances, each told apart by an integer code. While a session runs,
 * a coroutine advances elapsedMillis on top of savedValue, so the timer adds up across sessions
 * until the screen is reset. A picked audio file is converted by FFmpeg to raw PCM and fed to an
 * in-process SpeechRecognizer, and its answer goes through the same result path as the microphone.
 * The language label follows LanguagePrefs through a preference listener, and the transcript count
 * decides whether Clear and Save are enabled.
 */
package com.seltavia.voicerecorder.ui.features.speech

import android.Manifest
import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.AdsHelper
import app.audio.effects.ActivityStateObserver
import app.base.BaseActivity
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.ActivitySpeechToTextBinding
import app.utils.SpacingItemDecoration
import app.ui.dialogs.AlertDialogBuilder
import android.support.v4.media.session.ToastUtils.showToast
import com.facebook.appevents.AppUtils
import com.facebook.appevents.ViewVisibility
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.prefs.LanguagePrefs
import state.RecordingState
import app.speech.SpeechAdapter
import app.speech.SpeechToTextClickHandler
import app.speech.SpeechToTextClickListener
import app.speech.SpeechToTextResultListener
import timeformat.TimeFormatter
import app.utils.VersionHelper
import app.player.CopyUriToTempFile
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import app.ui.binding.LifecycleBinding as ViewBindingDelegate

class SpeechToTextActivity : BaseActivity(), SharedPreferences.OnSharedPreferenceChangeListener {

    val binding by ViewBindingDelegate(this, ActivitySpeechToTextBinding::inflate)

    // Switching to recording opens the system speech recognizer
    var recordingState: RecordingState by ActivityStateObserver(this)
    lateinit var speechToTextAdapter: SpeechAdapter

    /**
     * Total milliseconds shown on the timer, summed over every session since the last reset.
     */
    var elapsedMillis: Long = 0
    /**
     * The value elapsedMillis had when the current session began; the timer coroutine adds the
     * wall time since then to it.
     */
    var savedValue: Long = elapsedMillis

    var recognizing: Boolean = false
    /**
     * Cleared by resetRecognition and checked by the Clear button to decide whether there is
     * anything to reset.
     */
    var hasStarted: Boolean = false

    var tapHintAnimator: ObjectAnimator? = null
    /**
     * The timer coroutine started by startRecognition. It loops until it is cancelled or
     * lifecycleScope ends.
     */
    var recognitionJob: Job? = null
    private lateinit var speechInputLauncher: ActivityResultLauncher<Intent>
    var timerJob: Job? = null
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    lateinit var recordPermissionLauncher: ActivityResultLauncher<String>
    lateinit var previewLauncher: ActivityResultLauncher<Intent>
    private lateinit var filePickerLauncher: ActivityResultLauncher<Array<String>>
    var pendingJob: Job? = null
    var permissionGranted: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every launcher is registered at the top of onCreate because registerForActivityResult
        // must be called before the activity reaches STARTED.
        // A picked audio file is transcribed like the microphone and adds a transcript row.
        filePickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { it?.let(::transcribeFile) }
        // When the app settings return, recognition starts only if record permission is now held.
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SpeechToTextResultListener(this, 1)::onActivityResult)
        // The recognizer's answer adds a transcript row; every outcome ends the session (STOPPED).
        speechInputLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SpeechToTextResultListener(this, 2)::onActivityResult)
        // Each launcher gets its own listener code, 0 for the permission request and 3 for the
        // preview, and the listener branches on that code.
        recordPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), SpeechToTextResultListener(this, 0)::onActivityResult)
        previewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SpeechToTextResultListener(this, 3)::onActivityResult)

        this.enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }

        // Registered here and removed in onDestroy, so the label follows a language saved in
        // SpeechLanguageActivity while this screen waits in the back stack.
        LanguagePrefs.preferences.registerOnSharedPreferenceChangeListener(this)
        val savedLanguage = LanguagePrefs.getLanguage()
        binding.ivLanguage.setImageResource(savedLanguage.iconRes)
        binding.tvLanguage.text = savedLanguage.name


        // The adapter calls onSpeechChanged with its new item count, which keeps the Clear and
        // Save buttons in step with the list.
        speechToTextAdapter = SpeechAdapter(
            this@SpeechToTextActivity,
            showDelete = true,
            onSpeechChanged = ::updateActionsForCount,
        )
        binding.recyclerView.adapter = speechToTextAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(resources.getDimensionPixelOffset(R.dimen.speech_item_spacing), 1).apply {
                includeEdge = true
            }
        )
        AppUtils.setOnSingleClickListener({
            startActivity(Intent(this, SpeechLanguageActivity::class.java))
        }, binding.ctlSelectLanguage)

        AppUtils.setOnSingleClickListener({
            toggleListening()
        }, binding.ivToggleListening)

        AppUtils.setOnSingleClickListener({
            // Clearing only acts when there is something to reset: an active session, a nonzero
            // timer, or transcript items. It asks first.
            if (hasStarted || elapsedMillis > 0L || speechToTextAdapter.itemCount > 0) {
                SpeechToTextClickHandler(this, 2)(it)

            }
        }, binding.btnClear)

        // Joins the clips and opens the preview with the file and the transcript.
        binding.toolbar.setOnSaveClick(SpeechToTextClickListener(this, 0))

        binding.toolbar.setOnHomeClick {
            confirmExit()
        }

        // The back press and the home button share confirmExit, so both ask before a non-empty
        // transcript is dropped.
        onBackPressedDispatcher.addCallback {
            confirmExit()
        }


        binding.toolbar.setOnBtnAction1Click {
            // Only audio MIME types are offered. A cancelled pick gives null, which the launcher
            // callback ignores.
            filePickerLauncher.launch(arrayOf("audio/*"))

        }

        startTapHintAnimation()
        // Puts the buttons and the description into their empty state before any transcript
        // exists.
        updateActionsForCount(0)

    }

    public override fun onResume() {
        super.onResume()
        AdsHelper.loadBanner(this, binding.frAdContainer, getString(R.string.MPU_1Voice_To_Text))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the preferences no longer call back into a
        // destroyed activity.
        LanguagePrefs.preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // Other keys in the same preferences are ignored, and only the language key refreshes the
        // icon and name.
        if (key == "KEY_LANGUAGE") {
            val savedLanguage = LanguagePrefs.getLanguage()
            binding.ivLanguage.setImageResource(savedLanguage.iconRes)
            binding.tvLanguage.text = savedLanguage.name
        }
    }

    /**
     * With count 0 the description shows, Clear is tinted spinner_mute and disabled, and Save is
     * disabled at half alpha. With count 3 the description hides, Clear turns orange and is
     * enabled, and Save is enabled at full alpha.
     */
    fun updateActionsForCount(count: Int) {
        val hasData = count > 0
        binding.tvDescription.visibility = if (hasData) View.GONE else View.VISIBLE

        val color =
            if (hasData) R.color.orange
            else R.color.spinner_mute
        binding.btnClear.imageTintList = getColorStateList(color)
        binding.btnClear.isEnabled = hasData
        binding.toolbar.btnSave.isEnabled = hasData
        binding.toolbar.btnSave.alpha = if (hasData) 1f else 0.5f
    }

    internal fun confirmExit() {
        // With an empty transcript there is nothing to lose, so the screen exits without asking.
        // Otherwise only the dialog's positive button finishes it.
        if (speechToTextAdapter.itemCount == 0) {
            finish()
            return
        }

        AlertDialogBuilder(this).apply {
            titleResId = R.string.BottomSheetFile_Delete_Title
            messageResId = R.string.Audio_Stop_Description
            positiveResId = R.string.BottomSheetFile_Delete_Positive
            negativeResId = R.string.MenuVoiceDetail_Rename_Positive

            onPositive = {
                finish()
            }
        }.build().show()
    }

    /**
     * Returns the screen to a fresh state: the timer goes to zero and is redrawn, and the list is
     * emptied. notifyDataSetChanged is used because the whole list changed, and onSpeechChanged is
     * called by hand with 0 so the buttons update just as they would after an adapter edit.
     */
    fun resetRecognition() {
        hasStarted = false
        elapsedMillis = 0
        updateTimerText()

        val items = speechToTextAdapter.items
        items.clear()
        speechToTextAdapter.notifyDataSetChanged()
        speechToTextAdapter.onSpeechChanged.invoke(items.size)

    }

    private fun startTapHintAnimation() {
        // Cancels any earlier animator first, so repeated calls never stack several infinite
        // animations on the same view.
        tapHintAnimator?.cancel()
        tapHintAnimator = null

        val tap = binding.tvTapToStart
        ViewVisibility.makeVisible(tap)

        // Converts 10 dp to pixels for this screen, for example 20 px at a density of 2.0.
        val distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, tap.resources.displayMetrics)
        // In landscape the hint moves up and down, and in portrait it moves side to side.
        val translationProperty = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            "translationY"
        } else {
            "translationX"
        }

        // Goes from 0 to the distance and back to 0 over 2 seconds, so each repeat starts from
        // rest with no jump.
        tapHintAnimator = ObjectAnimator.ofFloat(
            tap, translationProperty,
            0f, distance, 0f
        ).apply {
            duration = 2000L
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    /**
     * Builds the request used for both the recognizer activity and the in-process recognizer in
     * transcribeFile. The stored locale has its underscore swapped for a hyphen, so en_US becomes
     * en-US.
     */
    fun recognizerIntent(): Intent {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE,
                LanguagePrefs.getLanguage().locale.replace('_', '-')
            )
            Log.d("zzzzzzzzzz", "startRecognizer: ${LanguagePrefs.getLanguage().locale.replace('_', '-')}")
            putExtra(
                "android.speech.extra.GET_AUDIO_FORMAT", // not in the public SDK
                "audio/AMR"
            )
            putExtra("android.speech.extra.GET_AUDIO", true)
            // The audio source extras only exist from API 33. They describe mono 16-bit PCM at
            // 48000 Hz, which is the format transcribeFile makes with FFmpeg.
            if (VersionHelper.isAtLeastTiramisu()) {
                putExtra(
                    RecognizerIntent.EXTRA_AUDIO_SOURCE, 1
                ) // MediaRecorder.AudioSource.MIC
                putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_CHANNEL_COUNT, 1)
                putExtra(
                    RecognizerIntent.EXTRA_AUDIO_SOURCE_ENCODING, 2
                ) // AudioFormat.ENCODING_PCM_16BIT
                putExtra(
                    RecognizerIntent.EXTRA_AUDIO_SOURCE_SAMPLING_RATE, 48000
                )
            }
            putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.Start_Title))
        }
        return intent
    }

    /**
     * The launch comes first: if no app can handle the intent, ActivityNotFoundException skips the
     * timer setup, so no timer starts. Each tick sets elapsedMillis to savedValue plus the wall
     * time since start, for example 4000 + 2500 = 6500 ms, and refreshes the text every 100 ms.
     */
    fun startRecognition() {
        val intent = recognizerIntent()
        try {
            speechInputLauncher.launch(intent)

            savedValue = elapsedMillis
            recognitionJob =
                lifecycleScope.launch {
                    val startedAt = System.currentTimeMillis()
                    while (isActive) {
                        elapsedMillis = savedValue + (System.currentTimeMillis() - startedAt)
                        updateTimerText()
                        delay(100)
                    }
                }

        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            showToast(R.string.Speech_Not_Supported, this)
        }
    }

    /**
     * Converts the picked file to the audio source the request announces (raw 16-bit PCM, mono,
     * 48000 Hz) and feeds it to an in-process recognizer; its answer takes the microphone's result
     * path, with the picked file as the audio.
     */
    private fun transcribeFile(uri: Uri) {
        // The file path needs API 33 for the audio source extras, so older devices only get a
        // toast.
        if (!VersionHelper.isAtLeastTiramisu()) return showToast(R.string.Speech_Not_Supported, this)
        lifecycleScope.launch {
            // Runs on the IO dispatcher. If the copy fails, or FFmpeg does not return success, the
            // block gives null and the user sees the error toast.
            val pcm = withContext(Dispatchers.IO) {
                val copy = CopyUriToTempFile(this@SpeechToTextActivity, uri)()?.path ?: return@withContext null
                val out = File.createTempFile("picked_speech", ".pcm", cacheDir)
                // The arguments are: overwrite the output, read the copy, and write raw signed
                // 16-bit little-endian samples, mono, at 48000 Hz.
                val session = FFmpegKit.executeWithArguments(arrayOf("-y", "-i", copy, "-f", "s16le", "-ac", "1", "-ar", "48000", out.path))
                // The temporary copy is deleted whatever FFmpeg returned, because only the PCM
                // output is used after this.
                File(copy).delete()
                out.takeIf { ReturnCode.isSuccess(session.returnCode) }
            } ?: return@launch showToast(R.string.something_went_wrong, this@SpeechToTextActivity)
            val audio = ParcelFileDescriptor.open(pcm, ParcelFileDescriptor.MODE_READ_ONLY)
            val recognizer = SpeechRecognizer.createSpeechRecognizer(this@SpeechToTextActivity)
            // Set just as startRecognition sets it, so the result path sees the same starting
            // value for this session.
            savedValue = elapsedMillis
            recognizer.setRecognitionListener(object : RecognitionListener {
                // Whichever callback ends recognition, the descriptor, the PCM file and the
                // recognizer are freed before the result is passed on with code 2, the same code
                // as the microphone's launcher.
                fun answer(result: ActivityResult) {
                    audio.close(); pcm.delete(); recognizer.destroy()
                    SpeechToTextResultListener(this@SpeechToTextActivity, 2).onActivityResult(result)
                }
                // Wraps the results in the same shape the recognizer activity returns: the list
                // under the results extra, with the picked file's uri as the data.
                override fun onResults(results: Bundle) = answer(ActivityResult(RESULT_OK, Intent().putStringArrayListExtra("android.speech.extra.RESULTS", results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)).setData(uri)))
                override fun onError(error: Int) {
                    // The result is cancelled first, and then the user is told why: an unsupported
                    // language gets its own message, and every other error gets the generic one.
                    answer(ActivityResult(RESULT_CANCELED, null))
                    showToast(if (error == SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED) R.string.Speech_Not_Supported else R.string.something_went_wrong, this@SpeechToTextActivity)
                }
                override fun onReadyForSpeech(params: Bundle?) {}
                override fun onBeginningOfSpeech() {}
                override fun onRmsChanged(rmsdB: Float) {}
                override fun onBufferReceived(buffer: ByteArray?) {}
                override fun onEndOfSpeech() {}
                override fun onPartialResults(partialResults: Bundle?) {}
                override fun onEvent(eventType: Int, params: Bundle?) {}
            })
            // The same request as the microphone's, except that the audio source is now the
            // read-only descriptor to the PCM file.
            recognizer.startListening(recognizerIntent().putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE, audio))
        }
    }

    internal fun toggleListening() {
        // Permission is checked on every tap, because the user can revoke it while the screen
        // stays open.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // IDLE starts just as STOPPED does. Any switch to RECORDING launches the recognizer
            // through the property observer.
            recordingState = when (recordingState) {
                RecordingState.STOPPED -> RecordingState.RECORDING
                RecordingState.RECORDING -> RecordingState.STOPPED
                RecordingState.IDLE -> RecordingState.RECORDING
            }
        } else {
            // If permission was lost during a session, the state is forced back to STOPPED before
            // the permission prompt appears.
            if (recordingState == RecordingState.RECORDING) {
                recordingState = RecordingState.STOPPED
            }
            // After a denial the rationale is due: the dialog leads to the app settings.
            SpeechToTextClickHandler(this, 4)(shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO))
        }
    }

    /**
     * Shows elapsedMillis with milliseconds. It is called on every timer tick and on reset.
     */
    fun updateTimerText() {
        binding.tvDuration.text = TimeFormatter.formatDuration(elapsedMillis, withMillis = true)
    }

    companion object {
        /**
         * Brings a screen already open back to the front (after the app settings) or opens one.
         */
        @JvmStatic
        fun newIntent(context: Context, fromHome: Boolean): Intent =
            Intent(context, SpeechToTextActivity::class.java)
                .putExtra("extra_from_home", fromHome)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

}
