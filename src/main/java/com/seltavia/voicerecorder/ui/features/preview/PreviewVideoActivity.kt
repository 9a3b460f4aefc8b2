/*
 * Plays one video at a time with ExoPlayer, starting from the item in the intent's extra, and lets
 * the user step to the next or previous video, seek, pause and rename. The view model's
 * currentVideo flow drives what is shown: each emission updates the name and the held video, and
 * loads it into the player only when its id differs from loadedId. Two flows derived from the
 * player update the play icon, the percent-based seek bar and the time labels. onEvents rewinds
 * and pauses at the end of playback. The player is built in onCreate and released in onDestroy
 * after its listener is removed.
 */
package com.seltavia.voicerecorder.ui.features.preview

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.SeekBar
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.ads2.AdsHelper
import app.base.BaseActivity
import app.ui.binding.LifecycleBinding as ViewBindingDelegate
import com.bumptech.glide.LifecycleFlows
import com.facebook.appevents.SpeechAndPlayerUtils
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.data.model.VideoPlaybackState
import com.seltavia.voicerecorder.data.model.VideoProgress
import com.seltavia.voicerecorder.databinding.ActivityPreviewVideoBinding
import app.ui.dialogs.showTextInputDialog
import app.language.VideoItem
import preview.PreviewViewModelFactory
import preview.VideoViewModel
import timeformat.TimeFormatter
import java.io.File

class PreviewVideoActivity : BaseActivity(),
    SeekBar.OnSeekBarChangeListener,
    Player.Listener {
    private lateinit var video: VideoItem
    private lateinit var exoPlayer: ExoPlayer
    val binding by ViewBindingDelegate(this, ActivityPreviewVideoBinding::inflate, 0)
    private val viewModel: VideoViewModel by viewModels(factoryProducer = PreviewViewModelFactory.VIDEO)
    // The id of the video in the player, so a new emission of the same video does not restart it.
    private var loadedId = -1L


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed getParcelableExtra overload exists only from API 33, hence the version split.
        // An exception while reading the extra is treated as no video.
        val intentData: VideoItem? = try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                intent.getParcelableExtra("video")
            else
                intent.getParcelableExtra("video", VideoItem::class.java)
        } catch (e: Exception) {
            null
        }

        if (intentData == null) {
            finish()
        } else {
            video = intentData
            viewModel.init(video)
        }

        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
        // One player per activity instance. The view and this listener are attached to it before
        // any media is set.
        exoPlayer = ExoPlayer.Builder(this).build()
        binding.exoPlayerView.player = exoPlayer
        exoPlayer.addListener(this)
        // The icon follows isPlaying from the state flow rather than the button tap, so pauses
        // caused by onEvents are shown too.
        LifecycleFlows.collectWhileStarted(this, SpeechAndPlayerUtils.playbackStateFlow(exoPlayer, lifecycleScope), this::onPlaybackStateChanged)
        // this::onProgressChanged resolves, through the expected function type, to the private
        // one-argument overload that takes a VideoProgress, not to the SeekBar callback.
        LifecycleFlows.collectWhileStarted(this, SpeechAndPlayerUtils.progressFlow(exoPlayer, lifecycleScope), this::onProgressChanged)
        LifecycleFlows.collectWhileStarted(this, viewModel.currentVideo!!) { videoItem ->
            binding.tvVideoName.text = videoItem.name
            // The shown video is the one renamed.
            video = videoItem
            if (videoItem.id != loadedId) {
                loadedId = videoItem.id
                // Loading a new item replaces whatever was playing. playWhenReady takes the
                // companion's autoPlay, so while autoPlay is false a newly loaded video waits for
                // the play button.
                exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(videoItem.path))))
                exoPlayer.prepare()
                exoPlayer.playWhenReady = autoPlay
            }
        }
        binding.apply {
            // Next and previous only move the view model. The player changes when currentVideo
            // emits the new item.
            AppUtils.setOnSingleClickListener({ viewModel.next() }, ivNextAudio)
            AppUtils.setOnSingleClickListener({ viewModel.previous() }, ivPreviousAudio)
            AppUtils.setOnSingleClickListener({
                if (exoPlayer.isPlaying) {
                    exoPlayer.pause()
                } else {
                    exoPlayer.play()
                }
            }, ivPlayPause)
            seekBar.setOnSeekBarChangeListener(this@PreviewVideoActivity)
            viewToolbar.setOnHomeClick { onBackPressed() }
            viewToolbar.setOnBtnAction1Click {
                onBackPressedDispatcher.onBackPressed()
            }
            AppUtils.setOnSingleClickListener({ showRenameDialog(this@PreviewVideoActivity) }, ivRename)
        }
    }

    private fun onPlaybackStateChanged(state: VideoPlaybackState) {
        binding.ivPlayPause.setImageResource(
            if (state.isPlaying) R.drawable.ic_pause_preview else R.drawable.ic_play_preview
        )
    }

    private fun onProgressChanged(progress: VideoProgress) {
        // The seek bar runs on percent, which matches the 0 to 100 mapping used when the user
        // drags it.
        binding.seekBar.progress = progress.percent
        binding.tvStartedAt.text = TimeFormatter.formatDuration(progress.current)
        binding.tvDuration.text = TimeFormatter.formatDuration(progress.total)
    }

    override fun onResume() {
        super.onResume()
        AdsHelper.loadBanner(this, binding.frAdContainer, getString(R.string.ad_unit_preview))
    }

    /**
     * Events arrive in batches, so the check needs both a playback state change in the batch and
     * the ENDED state; every other batch passes through untouched.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        // Rewind and pause once playback reaches the end.
        if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) &&
            player.playbackState == Player.STATE_ENDED
        ) {
            player.seekTo(0)
            player.pause()
        }
    }

    override fun onDestroy() {
        // The listener is removed before release so that this activity stops receiving player
        // callbacks while the player is torn down.
        exoPlayer.removeListener(this)
        exoPlayer.release()
        super.onDestroy()

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags cause a seek, so progress written by the flow does not loop back into
        // seeks. The bar is a percentage of the duration: 25 on an 80000 ms video gives 0.25 ×
        // 80000 = 20000 ms.
        if (fromUser) {
            val playbackPosition: Float = progress / 100f * exoPlayer.duration
            exoPlayer.seekTo(playbackPosition.toLong())
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    companion object {
        /**
         * Companion fields are shared by all instances and persist from one screen to the next.
         * autoPlay is read each time a new video is loaded.
         */
        var autoPlay = false
        // Set by the effect result screen before it opens the preview.
        var openedFromResult = false
        /**
         * The rename targets the shown item, held in video, and the dialog is prefilled with the
         * shown name minus its last extension.
         */
        fun showRenameDialog(activity: PreviewVideoActivity) {
            // The callback reads activity.video when the user confirms, not when the dialog opens,
            // so it renames whichever video the collector last set.
            activity.showTextInputDialog(
                activity.binding.tvVideoName.text.toString()
                    .substringBeforeLast('.')
            ) { newName ->
                activity.viewModel.renameVideo(activity.video, newName)
            }
        }
    }

}
