package com.seltavia.voicerecorder.ui.features.preview

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.widget.SeekBar
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import ads.AdsHelper
import app.base.BaseActivity
import binding.ViewBindingDelegate
import com.bumptech.glide.d_2
import com.facebook.appevents.j_2
import com.seltavia.voicerecorder.R
import app.ui.binding2.ActivityPreviewAudioBinding
import app.ui.dialogs.AlertDialogs
import app.language.AudioItem
import pager.PageChangeCallback
import app.player.AudioPlayer
import player.PlayerListener
import player.PlayerState
import preview.PreviewAudioAdapter
import preview.PreviewViewModel
import preview.PreviewViewModelFactory
import time.TimeFormatter

class PreviewAudioActivity : BaseActivity(), PlayerListener,
    SeekBar.OnSeekBarChangeListener {
    private val binding by ViewBindingDelegate(this, ActivityPreviewAudioBinding::inflate, 0)

    private val viewModel: PreviewViewModel by viewModels { PreviewViewModelFactory.audioFactory }
    private var selectedAudioId: Long = -1
    private lateinit var audioAdapter: PreviewAudioAdapter
    private lateinit var audioPlayer: AudioPlayer
    private lateinit var pageChangeCallback: PageChangeCallback


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read the extra only on first creation. After recreation the view model from viewModels()
        // still holds the list and position.
        if (savedInstanceState == null) {
            val audio: AudioItem? =
                try {
                    // The typed overload exists only from API 33. A failed read is treated the
                    // same as a missing extra.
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
                b_2.s(R.string.invalid_video, this)
                // finish() does not return from onCreate, so the setup below still runs for this
                // instance.
                finish()
            }
        }
        enableEdgeToEdge()
        setContentView(binding.root)
        binding.apply {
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
        audioPlayer = AudioPlayer()
        audioPlayer.listener = this

        binding.apply {
            audioAdapter = PreviewAudioAdapter()
            pageChangeCallback = PageChangeCallback(this@PreviewAudioActivity, 2)
            pager.apply {
                adapter = audioAdapter
                registerOnPageChangeCallback(pageChangeCallback)
            }
        }
        binding.apply {
            j_2.I({ viewModel.next() }, ivNextAudio)
            j_2.I({ viewModel.previous() }, ivPreviousAudio)
            j_2.I({
                // Any state other than PLAYING starts the current item. Nothing happens when the
                // position is outside the list.
                if (audioPlayer.playerState == PlayerState.PLAYING) {
                    audioPlayer.pause2()
                } else {
                    getCurrentAudio()?.let { audioPlayer.play(it) }
                }
            }, ivPlayPause)
            seekPlayer.setOnSeekBarChangeListener(this@PreviewAudioActivity)
            viewToolbar.apply {
                setOnHomeClick { onBackPressedDispatcher.onBackPressed() }
                setOnBtnAction1Click {
                    // With no current item, no share sheet is shown.
                    val audio = getCurrentAudio() ?: return@setOnBtnAction1Click
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "audio/*"
                        putExtra(Intent.EXTRA_STREAM, audio.uri.toUri())
                        // The grant lets the receiving app read the content URI without holding
                        // storage permission itself.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    startActivity(Intent.createChooser(shareIntent, "Share Audios via:"))
                }
            }
            j_2.I({ showRenameDialog(this@PreviewAudioActivity) }, ivAudioRename)
        }
        d_2.o(this, viewModel.previewStateFlow) { state ->
            audioAdapter.submitList(state.audioList)
            binding.pager.setCurrentItem(state.position, false)
            binding.currentTvSongName.text = getCurrentAudio()?.displayName ?: ""
        }
        d_2.o(this, viewModel.previewStateFlow) { state ->
            audioAdapter.submitList(state.audioList)
            binding.pager.setCurrentItem(state.position, false)
            binding.currentTvSongName.text = getCurrentAudio()?.displayName ?: ""
        }
    }

    // Returns the audio item at the position held in the current preview state.
    private fun getCurrentAudio(): AudioItem? {
        val viewState = viewModel.previewStateFlow.value
        val audioList = viewState.audioList
        return audioList.getOrNull(viewState.position)
    }

    override fun onStateChanged(playerState: PlayerState) {
        val isPlaying = playerState == PlayerState.PLAYING
        audioAdapter.isPlaying = isPlaying
        // Every page is rebound so that its play indicator follows isPlaying.
        audioAdapter.notifyDataSetChanged()
        val buttonResource =
            if (isPlaying)
                R.drawable.ic_pause_preview
            else
                R.drawable.ic_play_preview

        binding.ivPlayPause.setImageResource(buttonResource)
    }

    override fun getPosition(audioPlayer: AudioPlayer) {
    }

    override fun onPrepared(audioPlayer: AudioPlayer) {
    }

    override fun onProgress(current: Long, max: Long) {
        // Both values use the player's own units. That way onProgressChanged can pass the seek bar
        // progress straight to seekTo.
        binding.seekPlayer.max = max.toInt()
        binding.seekPlayer.progress = current.toInt()
        binding.tvStartTime.text = TimeFormatter.format(current, true)
        binding.tvEndTime.text = TimeFormatter.format(max, true)

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set from onProgress arrives with fromUser false, so it never seeks back into
        // the player. Seeking waits until the player is prepared.
        if (fromUser && audioPlayer.isPrepared) {
            audioPlayer.seekTo(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    override fun onDestroy() {
        // The player is released before super.onDestroy. It is never used again after this.
        audioPlayer.release2()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (!isDestroyed) {
            AdsHelper.loadAd(this, binding.frAdContainer, getString(R.string.ad_unit_preview))
        }
    }

    override fun onStop() {
        super.onStop()
        // Pause the player when activity is in the background stack.
        audioPlayer.pause2()
    }

    companion object {

        /**
         * The item is taken when the dialog opens, so the rename still targets it if the page
         * changes meanwhile. If there is no current item, no dialog is shown.
         */
        fun showRenameDialog(activity: PreviewAudioActivity) {
            val currentAudio = activity.getCurrentAudio() ?: return
            AlertDialogs.showTextInputDialog(
                activity,
                activity.binding.currentTvSongName.text.toString()
                    .substringBeforeLast('.')
            ) { newName ->
                activity.viewModel.renameAudio(currentAudio, newName)
            }
        }
    }
}
