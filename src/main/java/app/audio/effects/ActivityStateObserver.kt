/*
 * Keeps three screens' UI and media work in step with an observed property. Each constructor fixes
 * which screen it serves and the starting value, and afterChange runs after every assignment and
 * branches on that choice. For the effect screen, a Boolean playing flag starts or cancels the
 * progress job and swaps the play icon. For the recorder and speech screens, a RecordingState
 * drives the recorder or recognition through IDLE, RECORDING and STOPPED, then refreshes icons,
 * colours and status text. Work runs only when the value really changed and the activity is not
 * destroyed.
 */
package app.audio.effects

import androidx.lifecycle.Lifecycle
import app.base.BaseActivity
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.effect.AudioEffectActivity
import com.seltavia.voicerecorder.ui.features.record.RecordAudioActivity
import com.seltavia.voicerecorder.ui.features.speech.SpeechToTextActivity
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import state.RecordingState

// kind: 0 = effect playback flag, 1 = audio recording state, 2 = speech recognition state
@Suppress("UNCHECKED_CAST")
class ActivityStateObserver<T : Any> : ObservableProperty<T> {
    /**
     * Set only by the constructor and read on each change to pick the branch and the casts applied
     * to activity and values.
     */
    private val kind: Int
    private val activity: BaseActivity

    /**
     * T is unchecked: the initial false and every later value must be Booleans, or the casts in
     * afterChange throw ClassCastException.
     */
    constructor(activity: AudioEffectActivity) : super(false as T) {
        kind = 0
        this.activity = activity
    }

    /**
     * Starts at IDLE, so the first move to RECORDING takes the prepare-and-start path below.
     */
    constructor(activity: RecordAudioActivity) : super(RecordingState.IDLE as T) {
        kind = 1
        this.activity = activity
    }

    constructor(activity: SpeechToTextActivity) : super(RecordingState.IDLE as T) {
        kind = 2
        this.activity = activity
    }

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        when (kind) {
            0 -> {
                val isPlaying = newValue as Boolean
                val wasPlaying = oldValue as Boolean
                val activity = this.activity as AudioEffectActivity
                // Lifecycle states order DESTROYED below INITIALIZED, so this skips only a
                // destroyed activity. Equal old and new values also do nothing, so repeating the
                // same assignment does not restart the job.
                if (activity.lifecycle.currentState >= Lifecycle.State.INITIALIZED && wasPlaying != isPlaying) {
                    val icon = if (isPlaying) R.drawable.img_pause else R.drawable.img_play
                    if (isPlaying) {
                        activity.restartProgressJob()
                    } else {
                        // Clearing the field after cancelling lets the next true value start a
                        // fresh job.
                        activity.progressJob?.cancel(null)
                        activity.progressJob = null
                    }
                    activity.binding.btnPlay.setImageResource(icon)
                }
            }

            1 -> {
                val newState = newValue as RecordingState
                val oldState = oldValue as RecordingState
                val activity = this.activity as RecordAudioActivity
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED) && oldState != newState) {
                    val resId: Int
                    val color: Int
                    // IDLE to RECORDING prepares and starts the recorder. On an IllegalStateException
                    // nothing is recorded, so the state goes back to IDLE.
                    if (oldState == RecordingState.IDLE && newState == RecordingState.RECORDING) {
                        com.facebook.appevents.ViewVisibility.makeVisible(activity.binding.btnDownload)
                        try {
                            activity.prepareRecorder()
                            activity.mediaRecorder.start()
                            activity.startUpdateJobs()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                            // This assignment happens while the change to RECORDING is still being
                            // handled. The return skips the RECORDING icon, colour and status
                            // update below.
                            activity.recordingState = RecordingState.IDLE
                            return
                        }
                    } else if (oldState == RecordingState.RECORDING && newState == RecordingState.STOPPED) {
                        try {
                            // Pause and resume errors are ignored, so the update jobs and UI still
                            // follow the new state even if the recorder did not.
                            activity.mediaRecorder.pause()
                        } catch (e: IllegalStateException) {}
                        activity.cancelUpdateJobs()
                    } else if (oldState == RecordingState.STOPPED && newState == RecordingState.RECORDING) {
                        try {
                            activity.mediaRecorder.resume()
                        } catch (e: IllegalStateException) {}
                        activity.startUpdateJobs()
                    } else if (oldState == RecordingState.STOPPED && newState == RecordingState.IDLE) {
                        activity.resetRecorder()
                    }

                    // Transitions not matched above, such as RECORDING to IDLE, reach here with no
                    // recorder call and only refresh the UI.
                    resId = when (newState) {
                        RecordingState.RECORDING -> R.drawable.img_pause_record
                        else -> R.drawable.ic_mic
                    }
                    color = when (newState) {
                        RecordingState.RECORDING -> R.color.color_red
                        else -> R.color.color_wave_idle
                    }
                    activity.binding.waveformView.setWaveColor(activity.getColor(color))
                    activity.binding.btnRecord.setImageResource(resId)
                    activity.binding.tvStatus.text = when (newState) {
                        RecordingState.IDLE -> activity.getString(R.string.status_idle)
                        RecordingState.RECORDING -> activity.getString(R.string.status_recording)
                        // STOPPED gets the same status text, icon and wave colour as IDLE; only
                        // RECORDING differs.
                        RecordingState.STOPPED -> activity.getString(R.string.status_idle)
                    }
                }
            }

            else -> {
                val newState = newValue as RecordingState
                val oldState = oldValue as RecordingState
                val activity = this.activity as SpeechToTextActivity
                if (activity.lifecycle.currentState >= Lifecycle.State.INITIALIZED && oldState != newState) {
                    if (oldState == RecordingState.IDLE && newState == RecordingState.RECORDING) {
                        // This class sets hasStarted only here, marking that listening began at
                        // least once; the icon choice below reads it.
                        activity.hasStarted = true
                        activity.startRecognition()
                    } else if (oldState == RecordingState.RECORDING && newState == RecordingState.STOPPED) {
                        // Only the job is cancelled here; a later STOPPED to IDLE change calls
                        // resetRecognition.
                        activity.recognitionJob?.cancel(null)
                    } else if (oldState == RecordingState.STOPPED && newState == RecordingState.RECORDING) {
                        try {
                            // Any exception while restarting is swallowed, so the state stays
                            // RECORDING even if recognition did not restart.
                            activity.startRecognition()
                        } catch (e: Exception) {}
                    } else if (oldState == RecordingState.STOPPED && newState == RecordingState.IDLE) {
                        activity.resetRecognition()
                    }

                    // Icon rule: never started shows ic_mic, RECORDING shows the pause icon, and
                    // any other state after a start shows ic_mic_paused. For example, IDLE with
                    // hasStarted still true gives ic_mic_paused.
                    var icon = R.drawable.img_pause_record
                    if (!activity.hasStarted) {
                        icon = R.drawable.ic_mic
                    } else if (newState != RecordingState.RECORDING) {
                        icon = R.drawable.ic_mic_paused
                    }
                    activity.binding.ivToggleListening.setImageResource(icon)
                }
            }
        }
    }
}
