/*
 * Collects written feedback and optional images, and enables the submit button once either is
 * sufficient. onCreate registers a multiple-image picker whose results go to a FeedbackListener,
 * then wires a text watcher, click handlers (code 0 for upload, 1 for submit, 2 for the image
 * list), a suggestion list built from a string array resource, and the ImageAdapter. Image picking
 * runs from the adapter's pickImages reference through launchImagePicker to pickMediaLauncher.
 * updateSubmitState is the single rule for enabling submit, and it reads both the text field and
 * imageAdapter.
 */
package com.seltavia.voicerecorder.ui.features.settings

import android.os.Build
import android.os.Bundle
import android.os.ext.SdkExtensions
import android.provider.MediaStore
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import app.base.BaseActivity
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.ActivityFeedbackBinding
import app.feedback.FeedbackClickHandler
import app.feedback.FeedbackListener
import options.FeedbackTextWatcher
import app.feedback.ImageAdapter
import app.feedback.SettingsAdapter
import app.audio.effects.ReceiverCallbackAdapter
import app.ui.binding.LifecycleBinding

class FeedbackActivity : BaseActivity() {

    val binding by LifecycleBinding(this, ActivityFeedbackBinding::inflate, 0)

    /**
     * Assigned near the end of onCreate; updateSubmitState reads it, so that check cannot run
     * before this is set.
     */
    lateinit var imageAdapter: ImageAdapter
    private lateinit var suggestionAdapter: SettingsAdapter

    private lateinit var pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // registerForActivityResult has to be called before the activity reaches STARTED, so it is
        // done first in onCreate; launching later reuses this launcher.
        pickMediaLauncher = registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(),
            FeedbackListener(this)
        )

        enableEdgeToEdge()

        setContentView(binding.root)

        with(binding) {
            ViewCompat.setOnApplyWindowInsetsListener(root, FeedbackListener(this@FeedbackActivity))

            // The 6 in the hint matches the minimum length checked in updateSubmitState, so the
            // two must be changed together.
            edtFeedback.hint =
                getString(R.string.feedback_msg_min_char, 6)

            edtFeedback.addTextChangedListener(FeedbackTextWatcher(this@FeedbackActivity))
            AppUtils.setOnSingleClickListener(FeedbackClickHandler(this@FeedbackActivity, 0), txtUpload)
            AppUtils.setOnSingleClickListener(FeedbackClickHandler(this@FeedbackActivity, 1), submitButton)
            toolbar.setOnHomeClick { finish() }

            val settings = resources.getStringArray(R.array.suggestions)
                .toList()

            // The suggestion strings are passed with a ReceiverCallbackAdapter bound to this
            // activity under the name onSuggestionClick, which takes a String.
            suggestionAdapter = SettingsAdapter(settings, ReceiverCallbackAdapter(
                1, this@FeedbackActivity, FeedbackActivity::class.java,
                "onSuggestionClick", "onSuggestionClick(Ljava/lang/String;)V", 0, 20
            ))
            binding.secondListView.adapter = suggestionAdapter

            // pickImages is passed as a function reference, so the adapter can open the picker
            // without holding the launcher.
            imageAdapter = ImageAdapter(this@FeedbackActivity::pickImages, FeedbackClickHandler(this@FeedbackActivity, 2))
            binding.listView.adapter = imageAdapter
            // Runs once after both adapters exist, so an empty form starts with submit disabled.
            updateSubmitState()
        }
    }

    fun updateSubmitState() {
        val text = binding.edtFeedback.text.toString()
        // Length includes whitespace: six spaces fail the blank check, while "ab" followed by four
        // spaces (length 6, not blank) passes.
        val textValid = !text.isBlank() && text.length >= 6
        // At least one picked image enables submit even when the text is empty.
        val enabled = textValid || imageAdapter.images.isNotEmpty()

        binding.submitButton.apply {
            isEnabled = enabled
            // A disabled button is also dimmed to half opacity.
            alpha = if (enabled) 1f else 0.5f
        }
    }

    private fun pickImages() = launchImagePicker(this)

    companion object {
        @JvmStatic
        fun launchImagePicker(activity: FeedbackActivity) {
            // On API 33+, or API 30+ with R extension version 2 or higher, the limit comes from
            // MediaStore.getPickImagesMaxLimit(); on any other device Int.MAX_VALUE is passed.
            activity.pickMediaLauncher.launch(
                PickVisualMediaRequest(
                    mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly,
                    maxItems =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                                SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)
                        )
                            MediaStore.getPickImagesMaxLimit()
                        else
                            Int.MAX_VALUE
                )
            )
        }
    }
}
