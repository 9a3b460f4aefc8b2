/*
 * Plays recorded audio items in a swipeable pager, starting from the item passed in the launching
 * intent. The view model holds the list and the current position, and its state flow is rendered
 * through a PreviewClickHandler. The buttons, seek bar and toolbar send their actions through
 * handlers built on this activity. An AudioPlayer created in onCreate reports back through
 * onPlayerState and onProgress, which update the play icon, the adapter's playing flag, the seek
 * bar and the time labels. The player is paused in onStop and released in onDestroy, and the
 * companion's rename dialog acts on the item at the current position.
 */
package com.seltavia.voicerecorder.ui.features.preview

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.ToastUtils
import android.widget.SeekBar
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.ads2.AdsHelper
import app.base.BaseActivity
import app.ui.binding.LifecycleBinding as ViewBindingDelegate
import com.bumptech.glide.LifecycleFlows
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
import app.ui.binding2.ActivityPreviewAudioBinding
import app.ui.dialogs.showTextInputDialog
import app.language.AudioItem
import pager.PageChangeCallback
import app.player.AudioPlayer
import app.player.AudioPlayerListener
import app.player.PlayerState
import preview.PreviewAudioAdapter
import preview.PreviewClickHandler
import preview.PreviewMenuClickListener
import preview.PreviewViewModel
import preview.PreviewViewModelFactory
import timeformat.TimeFormatter

class PreviewAudioActivity : BaseActivity(), AudioPlayerListener,
    SeekBar.OnSeekBarChangeListener {
    val binding by ViewBindingDelegate(this, ActivityPreviewAudioBinding::inflate, 0)

    val viewModel: PreviewViewModel by viewModels(factoryProducer = PreviewViewModelFactory.PREVIEW)
    var selectedAudioId: Long = -1
    lateinit var audioAdapter: PreviewAudioAdapter
    lateinit var audioPlayer: AudioPlayer
    private lateinit var pageChangeCallback: PageChangeCallback


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first creation reads the intent. After recreation, the view model obtained
        // through viewModels keeps its state, so init does not run again.
        if (savedInstanceState == null) {
            val audio: AudioItem? =
                try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                        intent.getParcelableExtra("extra_audio")
                    else
                        intent.getParcelableExtra("extra_audio", AudioItem::class.java)
                } catch (e: Exception) {
                    null
                }
            if (audio != null) {
                viewModel.init(audio)
            } else {
                // Without an item there is nothing to preview, so the user sees a toast and the
                // screen is closed.
                ToastUtils.showToast(R.string.invalid_video, this)
                finish()
            }
        }
        enableEdgeToEdge()
        setContentView(binding.root)
        binding.apply {
            // Pads the root by the system bar insets so that edge-to-edge content clears the bars.
            // CONSUMED keeps children from receiving the insets again.
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, windowInsets ->
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updatePadding(
                    left = systemBars.left,
                    top = systemBars.top,
                    right = systemBars.right,
                    bottom = systemBars.bottom
                )
                WindowInsetsCompat.CONSUMED
            }
        }
        // The player is created before the pager and the handlers so that later callbacks can
        // reach it. Setting the listener routes player events to onPlayerState and onProgress.
        audioPlayer = AudioPlayer()
        audioPlayer.listener = this

        binding.apply {
            audioAdapter = PreviewAudioAdapter()
            pageChangeCallback = PageChangeCallback(this@PreviewAudioActivity, 2)
            viewPager.apply {
                adapter = audioAdapter
                registerOnPageChangeCallback(pageChangeCallback)
            }
        }
        binding.apply {
            // Handler types 0 to 3: next, previous, play/pause and rename.
            AppUtils.setOnSingleClickListener(PreviewClickHandler(this@PreviewAudioActivity, 0), ivNext)
            AppUtils.setOnSingleClickListener(PreviewClickHandler(this@PreviewAudioActivity, 1), ivPrevious)
            AppUtils.setOnSingleClickListener(PreviewClickHandler(this@PreviewAudioActivity, 2), ivPlayPause)
            seekPlayer.setOnSeekBarChangeListener(this@PreviewAudioActivity)
            toolbar.apply {
                setOnHomeClick(PreviewMenuClickListener(this@PreviewAudioActivity, 0))
                // The menu of rename, delete and share.
                setOnBtnAction1Click(PreviewMenuClickListener(this@PreviewAudioActivity, 1))
            }
            AppUtils.setOnSingleClickListener(PreviewClickHandler(this@PreviewAudioActivity, 3), ivAudioRename)
        }
        // Any other handler type renders each preview state.
        LifecycleFlows.collectWhileStarted(this, viewModel.state, PreviewClickHandler(this, 4))
    }

    // Returns the audio item at the position held in the current preview state.
    fun getCurrentAudio(): AudioItem? {
        val viewState = viewModel.state.value
        val audioList = viewState.audioList
        // getOrNull gives null for an empty list or for a position past the end, which lets
        // callers such as showRenameDialog return early instead of throwing.
        return audioList.getOrNull(viewState.position)
    }

    override fun onPlayerState(playerState: PlayerState) {
        val isPlaying = playerState == PlayerState.PLAYING
        audioAdapter.isPlaying = isPlaying
        // The playing flag belongs to the whole adapter, so every page is rebound to reflect it.
        audioAdapter.notifyDataSetChanged()
        val buttonResource =
            if (isPlaying)
                R.drawable.ic_pause_preview
            else
                R.drawable.ic_play_preview

        binding.ivPlayPause.setImageResource(buttonResource)
    }

    override fun onProgress(current: Long, max: Long) {
        // max is set before progress because SeekBar clamps progress to its current max; otherwise
        // a new position beyond an older, shorter max would be cut off. Both values are narrowed
        // with toInt, so the bar uses the same unit that the player reports.
        binding.seekPlayer.max = max.toInt()
        binding.seekPlayer.progress = current.toInt()
        binding.tvAudioDetail.text = TimeFormatter.formatDuration(current, true)
        binding.tvAudioDuration.text = TimeFormatter.formatDuration(max, true)

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags cause a seek, so progress written by onProgress does not loop back into
        // the player. The progress value is in the same unit as onProgress's current, so it goes
        // to seekTo unchanged. No seek happens until the player is prepared.
        if (fromUser && audioPlayer.prepared) {
            audioPlayer.seekTo(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    override fun onDestroy() {
        // The player lives for the life of this activity instance, so its resources are freed
        // here.
        audioPlayer.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (!isDestroyed) {
            // Runs on every resume, so the banner is requested again each time the screen returns
            // to the foreground. The isDestroyed check skips the request for a destroyed activity.
            AdsHelper.loadBanner(this, binding.frAdContainer, getString(R.string.ad_unit_preview))
        }
    }

    override fun onStop() {
        super.onStop()
        // Pause the player when activity is in the background stack.
        audioPlayer.pause()
    }

    companion object {
        /**
         * The extra key must match the one onCreate reads. A null audio produces an intent that
         * onCreate rejects with a toast.
         */
        @JvmStatic
        fun newIntent(context: Context, audio: AudioItem?): Intent =
            Intent(context, PreviewAudioActivity::class.java).putExtra("extra_audio", audio)

        fun showRenameDialog(activity: PreviewAudioActivity) {
            // Returns quietly when the current position has no item.
            val currentAudio = activity.getCurrentAudio() ?: return
            // The dialog is prefilled with the shown name minus its last extension: memo.m4a
            // becomes memo, and a name without a dot stays whole. The item is captured when the
            // dialog opens, so the rename targets that item even if the position changes while the
            // dialog is shown.
            activity.showTextInputDialog(
                activity.binding.tvAudioName.text.toString()
                    .substringBeforeLast('.')
            ) { newName ->
                activity.viewModel.renameAudio(currentAudio, newName)
            }
        }
    }
}
