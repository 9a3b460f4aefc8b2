/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores a
 * target and an integer kind, and onClick casts the target to the type that kind's branch expects,
 * then runs that action. The actions open the store listing, clear or unmask text fields, leave or
 * close screens, and change player track selection or settings popups. If the target's runtime
 * type does not match its kind, the cast fails with a ClassCastException when the click happens.
 */
package click

import trackselection.TrackParameters
import trackselection.TrackParametersBuilder

import com.seltavia.voicerecorder.ui.features.home.HomeActivity

import input.ClearTextDelegate
import input.TabView
import input.PasswordToggleDelegate

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.facebook.internal.O
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.effect.result.ResultAudioEffectActivity
import com.seltavia.voicerecorder.ui.features.effect.result.ResultVideoEffectActivity
import com.seltavia.voicerecorder.ui.features.record.SaveResultActivity
import com.seltavia.voicerecorder.ui.features.selectfile.SelectFileActivity
import com.seltavia.voicerecorder.ui.features.settings.FeedbackActivity
import com.seltavia.voicerecorder.ui.features.settings.SettingsActivity
import com.seltavia.voicerecorder.ui.features.speech.SpeechLanguageActivity
import com.inmobi.media.i9_2
import com.inmobi.media.s4
import com.inmobi.media.u7_2

import app.base.BaseActivity

import androidx.media3.common.C
import androidx.media3.common.Player

import playerui.ControlsLayoutManager
import playerui.PlayerControlsView
import playerui.SettingsViewHolder
import playerui.TrackSelectionAdapter

import player.ExoPlayerInstance

// The kind selects which action is run for the wrapped target.
class ClickDispatcher : View.OnClickListener {
    /**
     * Object the action works on. Its runtime type must match the cast in the branch chosen by
     * kind.
     */
    val target: Any
    /**
     * Values 0 to 20 each have their own branch, and any other value falls to the controls layout
     * branch.
     */
    val kind : Int

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val context: Context = target as BaseActivity
                val packageName = context.packageName
                // Tries the market: URI first. If no activity can handle it, startActivity throws
                // ActivityNotFoundException and the same listing is opened as a web URL instead.
                try {
                    val intent = Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + packageName))
                    // The listing opens in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val intent = Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
            1 -> {
                val delegate = target as ClearTextDelegate
                val editText = delegate.editText
                // Nothing happens when the delegate has no field. After clearing, the icon state
                // is refreshed to match the empty text.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.refreshIconState()
                }
            }
            2 -> (target as TabView).handleClick()
            3 -> {
                val delegate = target as PasswordToggleDelegate
                val editText = delegate.editText
                if (editText != null) {
                    // The selection end is read before the transformation is swapped and put back
                    // afterwards. A negative value is not restored.
                    val selectionEnd = editText.selectionEnd
                    val current = delegate.editText
                    // A field masked by PasswordTransformationMethod becomes plain text. Any other
                    // state, including no transformation at all, becomes masked.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.editText.transformationMethod = null
                    } else {
                        delegate.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd)
                    }
                    delegate.refreshIconState()
                }
            }
            4 -> (target as ResultAudioEffectActivity).finish()
            5 -> {
                val activity = target as ResultVideoEffectActivity
                // The home screen is started before this activity finishes, so home is shown in
                // its place.
                activity.startActivity(HomeActivity.newIntent(activity))
                activity.finish()
            }
            6 -> (target as O).cancel()
            7 -> (target as com.facebook.login.h_2).e()
            8 -> {
                (target as com.google.android.material.datepicker.k_2).c()
                throw NullPointerException()
            }
            9 -> {
                val activity = target as SaveResultActivity
                activity.startActivity(HomeActivity.newIntent(activity))
                activity.finish()
            }
            10 -> (target as SelectFileActivity).finish()
            11 -> (target as FeedbackActivity).finish()
            12 -> (target as SettingsActivity).finish()
            13 -> (target as SpeechLanguageActivity).finish()
            // Kinds 14 to 16 pass the target and the clicked view to a static method of the
            // target's own class.
            14 -> i9_2.a(target as i9_2, v)
            15 -> s4.a(target as s4, v)
            16 -> u7_2.a(target as u7_2, v)
            // Passes only the target to a static method of its class; the clicked view is not
            // used.
            17 -> PlayerControlsView.handleViewClick(target as PlayerControlsView)
            18 -> {
                val controls = (target as TrackSelectionAdapter).playerView
                val player = controls.player
                // Track parameters are read or changed only while the player accepts them;
                // otherwise the click is ignored.
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    // The builder is seeded from the current parameters. The new set is applied
                    // with one setTrackParameters call.
                    val parameters = (controls.player as ExoPlayerInstance).getTrackParameters()
                    val currentPlayer = controls.player
                    val builder = TrackParametersBuilder(parameters)
                    // Clears any overrides for audio tracks and re-enables them before the new
                    // parameters are applied.
                    builder.clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                    builder.enableTrackType(C.TRACK_TYPE_AUDIO)
                    val updated = TrackParameters(builder)
                    (currentPlayer as ExoPlayerInstance).setTrackParameters(updated)
                    // Index 1 of the settings subtitles is the row that kind 19 maps to the audio
                    // track list. It is set to the auto label before the popup closes.
                    val string = controls.resources.getString(R.string.exo_track_selection_auto)
                    (controls.settingsAdapter.subTexts as Array<String>)[1] = string
                    controls.settingsWindow.dismiss()
                }
            }
            19 -> {
                val holder = target as SettingsViewHolder
                // Position 0 opens the playback speed list and position 1 the audio track list,
                // both anchored at the settings button. Any other position, including -1 for an
                // unbound holder, just closes the popup.
                val position = holder.bindingAdapterPosition
                val controls = holder.playerView
                val anchor = controls.settingsButton
                if (position == 0) {
                    controls.showSettingsWindow(controls.playbackSpeedAdapter, anchor)
                } else if (position == 1) {
                    controls.showSettingsWindow(controls.audioTrackAdapter, anchor)
                } else {
                    controls.settingsWindow.dismiss()
                }
            }
            20 -> {
                val controls = (target as TrackSelectionAdapter).playerView
                val player = controls.player
                // Same guard as kind 18: without the track-selection command, the click is
                // ignored.
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val parameters = (controls.player as ExoPlayerInstance).getTrackParameters()
                    val currentPlayer = controls.player
                    val builder = TrackParametersBuilder(parameters)
                    // Clearing text overrides and setting ignoredTextFlags both happen on one
                    // builder, so the two changes are applied together.
                    builder.clearOverridesOfType(C.TRACK_TYPE_TEXT)
                    builder.ignoredTextFlags = -3
                    val updated = TrackParameters(builder)
                    (currentPlayer as ExoPlayerInstance).setTrackParameters(updated)
                    controls.settingsWindow.dismiss()
                }
            }
            else -> {
                // Every click that reaches this branch resets the hide timers. The overflow
                // animators start only for the two overflow buttons, and other views get nothing
                // more.
                val manager = target as ControlsLayoutManager
                manager.resetHideTimers()
                if (v.id == R.id.exo_overflow_show) {
                    manager.overflowShowAnimator.start()
                } else if (v.id == R.id.exo_overflow_hide) {
                    manager.overflowHideAnimator.start()
                }
            }
        }
    }
}
