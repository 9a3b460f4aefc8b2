/*
 * Builds the VideoEffectActivity screen when invoked with index 1. A muted, looping ExoPlayer
 * plays the video while the effect audio is handled separately. A loading dialog stays up while
 * uiState is collected, and audio decoding is requested. The file name and date fields are filled
 * in, and click, seek and effect-list listeners are wired. The loading dialog is given this class
 * at index 0, so its action finishes the activity.
 */
package app.audio.effects

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity
import app.ui.dialogs.createAnimatedDialog as showLoadingDialog
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Callbacks for [VideoEffectActivity]: index 1 initializes views, ExoPlayer, adapters and
 * collectors; the other indexes finish the activity.
 */
class VideoEffectSetupFunction(private val activity: VideoEffectActivity, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> activity.finish()
            1 -> {
                // exoPlayer is assigned before anything else uses it. Later callbacks, such as
                // PlaybackWaitCoroutine, call play on this instance.
                activity.exoPlayer = ExoPlayer.Builder(activity).build()
                activity.binding2.videoView.player=activity.exoPlayer
                val mediaItem = MediaItem.fromUri(activity.video.path)
                activity.exoPlayer.setMediaItem(mediaItem)
                activity.exoPlayer.prepare()
                // The video stays muted; the processed audio is played separately
                activity.exoPlayer.volume = 0f
                // A single item is repeated, so the video keeps looping for as long as the audio
                // preview runs.
                activity.exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
                activity.exoPlayer.addListener(ExoPlayerPlaybackListener())

                val settingDialog = activity.showLoadingDialog(VideoEffectSetupFunction(activity, 0))
                // Collection is launched before decodeAudio is requested.
                activity.lifecycleScope.launch {
                    activity.collectEffectState(settingDialog)
                }
                activity.viewModel.decodeAudio(activity.video.path)

                // The default name is the effect key, an underscore and the video name, for
                // example "echo_clip.mp4".
                activity.binding2.edtFileName.setText(activity.effectKey+"_"+activity.video.name)
                val currentTime = System.currentTimeMillis()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = currentTime
                // The pattern gives the full month name, the day, the year with no space after the
                // comma, and the time in 24-hour format, in the device's default locale.
                val date: String = SimpleDateFormat("MMMM d,yyyy - HH:mm", Locale.getDefault()).format(calendar.time)
                activity.binding2.tvSubFileName.text = date

                // AudioEffectUpdater at index 0 handles play/pause taps, and the same class at
                // index 1 receives effectsFlow below.
                com.facebook.appevents.AppUtils.setOnSingleClickListener(AudioEffectUpdater(activity, 0), activity.binding2.ivPlayPause)
                activity.binding2.toolbar.setOnHomeClick(VideoEffectClickListener(activity, 0))
                activity.binding2.toolbar.setOnSaveClick(VideoEffectClickListener(activity, 1))
                activity.binding2.seekbar.setOnSeekBarChangeListener(SeekBarChangeHandler(activity))

                // The adapter is stored on the activity before it is attached, and selections call
                // activity.onAudioEffectSelected.
                activity.audioEffectAdapter = EffectAdapter(activity, activity::onAudioEffectSelected)
                activity.binding2.rvEffect.adapter = activity.audioEffectAdapter
                com.bumptech.glide.LifecycleFlows.collectWhileStarted(activity, activity.viewModel.effectsFlow, AudioEffectUpdater(activity, 1))
            }
            else -> activity.finish()
        }
    }

}
