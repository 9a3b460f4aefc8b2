package com.seltavia.voicerecorder.ui.features.effect.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.BaseActivity
import app.language.AudioItem
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.ActivitySaveResultBinding

class ResultAudioEffectActivity : BaseActivity() {
    private val binding by viewBinding(ActivitySaveResultBinding::inflate)

    private var audio: AudioItem? = null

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
            audioSetup()
        }

        // A missing audio extra shows the error toast and closes the screen, so audioSetup only
        // runs with audio set.
        if (intent.getParcelable<AudioItem>(EXTRA_AUDIO).also { audio = it } == null) {
            b_2.s(R.string.toast_create_record_error, this)
            finish()
        } else {
            pendingTask()
        }
    }

    private fun audioSetup() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }


    companion object {
        /**
         * The key is private, so newInstance is the only way to supply the item this screen
         * requires.
         */
        private const val EXTRA_AUDIO = "extra_audio"

        fun newInstance(context: Context, audioItem: AudioItem) {
            context.startActivity(Intent(context, ResultAudioEffectActivity::class.java).apply {
                putExtra(EXTRA_AUDIO, audioItem)
            })
        }
    }
}
