package com.seltavia.voicerecorder.ui.features.effect.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.BaseActivity
import app.language.VideoItem
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.ActivitySaveResultBinding

class ResultVideoEffectActivity : BaseActivity() {
    private val binding by viewBinding(ActivitySaveResultBinding::inflate)

    private var video: VideoItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)

        // Padding by system-bar insets keeps the layout clear of the bars under edge-to-edge.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val pendingTask = {
            videoSetup()
        }

        // A missing video extra shows the error toast and closes the screen, so videoSetup only
        // runs with video set.
        if (intent.getParcelable<VideoItem>(VIDEO_KEY).also { video = it } == null) {
            b_2.s(R.string.toast_create_record_error, this)
            finish()
        } else {
            pendingTask()
        }
    }

    private fun videoSetup() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    companion object {
        /**
         * This key differs from the "video" key in VideoEffectActivity, so an intent built for one
         * screen will not satisfy the other.
         */
        private const val VIDEO_KEY = "extra_video"

        fun newInstance(context: Context, video: VideoItem) {
            context.startActivity(Intent(context, ResultVideoEffectActivity::class.java).apply {
                putExtra(VIDEO_KEY, video)
            })
        }
    }
}
