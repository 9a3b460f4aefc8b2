/*
 * Routes single-argument callbacks from several screens to the work each screen needs, choosing
 * that work by an integer kind fixed at construction. Each call to invoke casts the stored
 * receiver to the activity or fragment that kind expects, and casts the argument to the matching
 * model type. It then updates views, drives AiSound playback, opens dialogs or launches other
 * activities. A mismatch between kind, receiver type and argument type ends in a
 * ClassCastException, so whoever builds an instance must pair them as the branches expect. No
 * state is kept between calls beyond the two stored fields.
 */
package app.audio.effects

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import app.audio.AudioListFragment
import app.base.BaseActivity
import com.bumptech.glide.Glide
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.DialogFormatBinding
import com.seltavia.voicerecorder.ui.features.effect.AudioEffectActivity
import com.seltavia.voicerecorder.ui.features.effect.VideoEffectActivity
import com.seltavia.voicerecorder.ui.features.home.HomeActivity
import com.seltavia.voicerecorder.ui.features.language.LanguageActivity
import com.seltavia.voicerecorder.ui.features.preview.PreviewAudioActivity
import com.seltavia.voicerecorder.ui.features.preview.PreviewVideoActivity
import com.seltavia.voicerecorder.ui.features.record.RecordAudioActivity
import com.seltavia.voicerecorder.ui.features.record.SaveResultActivity
import com.seltavia.voicerecorder.ui.features.settings.FeedbackActivity
import com.seltavia.voicerecorder.ui.features.settings.SettingsActivity
import com.seltavia.voicerecorder.ui.features.speech.SpeechLanguageActivity
import com.seltavia.voicerecorder.ui.features.speech.SpeechPreviewActivity
import com.seltavia.voicerecorder.ui.features.speech.SpeechToTextActivity
import app.ui.dialogs.AlertDialogBuilder
import app.ui.dialogs.showTextInputDialog
import io.microshow.aisound.AiSound
import kotlin.jvm.internal.FunctionReference
import app.language.ui.LanguageOption
import modes.ListMode
import mathutils.toProgress
import app.language.AudioEffect
import app.language.AudioItem
import app.language.FileItem
import app.language.LanguageSpeech
import app.language.MenuOption
import app.language.PlaybackState
import app.language.PlayingState
import app.language.ProgressState
import app.language.VideoItem
import navigation.navigate
import app.ui.recording.RecordingFormatAdapter
import share.ShareIntentFactory
import thumbnails.uri
import timeformat.format
import app.voicerecorder.video.MediaListFragment

/**
 * Acts as a Function1 that can be handed to code expecting a lambda; of the constructor
 * parameters, only receiver and kind are kept as fields, and the others take no part in invoke.
 */
class ReceiverCallbackAdapter(
    arity: Int,
    @JvmField val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : Function1<Any?, Unit> {
    /**
     * Values 0 through 23 have their own branches, and every other value, including negative ones,
     * falls to the final else, so a new kind needs its own branch placed before that else.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                    // The effect is stored and the playing flag set before sound resumes, so
                    // changeEffect and the restarted progress job read the new selection rather
                    // than the previous one.
                    val activity = receiver as AudioEffectActivity
                    p1 as AudioEffect
                    activity.selectedEffect = p1
                    activity.isPlaying = true
                    AiSound.resumeSound()
                    AiSound.changeEffect(activity.selectedEffect?.id ?: AiSound.a)
                    activity.restartProgressJob()
                    Glide.with(activity).load(activity.selectedEffect?.uri).error(R.drawable.img_audio_thumb_gradient).into(activity.binding.ivCover)
                    // The title joins the effect name and the file name with an underscore; for
                    // example, Echo and memo.m4a give Echo_memo.m4a.
                    activity.binding.tvAudio.text = "${activity.effectName}_${activity.fileName}"
                    activity.updateDuration()

            }
            1 -> {
                    val activity = receiver as VideoEffectActivity
                    p1 as PlaybackState
                    // Any state other than PlayingState counts as paused, which pauses sound and
                    // shows the play icon; a playing state resumes sound and reapplies the current
                    // effect's id.
                    val isPlaying = p1 is PlayingState
                    if (isPlaying) {
                        AiSound.resumeSound()
                        AiSound.changeEffect(activity.currentEffect?.id ?: AiSound.a)
                    } else {
                        AiSound.pauseSound()
                    }
                    activity.binding.ivPlay.setImageResource(if (isPlaying) R.drawable.ic_pause_circle else R.drawable.ic_play_circle)

            }
            2 -> {
                    val activity = receiver as VideoEffectActivity
                    // A null progress leaves the labels and the bar as they were.
                    val progress = p1 as ProgressState?
                    if (progress != null) {
                        activity.binding.tvDuration.text = progress.total.format(true)
                        activity.binding.tvProgress.text = progress.current.format(true)
                        // Multiplying by 100.0f makes the division floating point, so current 30
                        // of total 120 gives 30 * 100 / 120 = 25.0 before toProgress converts it,
                        // instead of truncating as integer division would.
                        activity.binding.progressBar.progress = (progress.current * 100.0f / progress.total).toProgress()
                    }

            }
            3 -> {
                    val activity = receiver as VideoEffectActivity
                    // The effect is stored first so the cover, the title and changeEffect below
                    // all read the new one; the video player is started only after the sound has
                    // resumed.
                    activity.currentEffect = p1 as AudioEffect
                    Glide.with(activity).load(activity.currentEffect?.uri).error(R.drawable.img_audio_thumb_gradient).into(activity.binding.ivCover)
                    // Unlike kind 0, the title is built from effectKey and the video's name.
                    activity.binding.tvAudio.text = "${activity.effectKey}_${activity.video.name}"
                    AiSound.resumeSound()
                    AiSound.changeEffect(activity.currentEffect?.id ?: AiSound.a)
                    activity.exoPlayer.play()

            }
            4 -> {
                    val activity = receiver as HomeActivity
                    val item = p1 as FileItem
                    // Audio goes to the audio preview through its newIntent factory, video to the
                    // video preview, and any other FileItem is ignored.
                    when (item) {
                        is AudioItem -> activity.navigate(PreviewAudioActivity.newIntent(activity, item))
                        is VideoItem -> {
                            // The static autoPlay flag is cleared before the intent is launched,
                            // and the item travels under the extra key video.
                            PreviewVideoActivity.autoPlay = false
                            activity.navigate(Intent(activity, PreviewVideoActivity::class.java).putExtra("video", item))
                        }
                        else -> {}
                    }

            }
            5 -> {
                    val activity = receiver as PreviewVideoActivity
                    val state = p1 as PlaybackState
                    // Only PlayingState shows the pause icon; every other state shows play.
                    activity.binding.ivPlayPause.setImageResource(
                        when (state) {
                            is PlayingState -> R.drawable.ic_preview_pause
                            else -> R.drawable.ic_preview_play
                        }
                    )

            }
            6 -> {
                    val activity = receiver as PreviewVideoActivity
                    val progress = p1 as ProgressState?
                    if (progress != null) {
                        activity.binding.tvDuration.text = progress.total.format(true)
                        activity.binding.tvStartedAt.text = progress.current.format(true)
                        // This is the same percentage as kind 2, but it goes to the seek bar, with
                        // the current time shown in tvStartedAt.
                        activity.binding.seekBar.progress = (progress.current * 100.0f / progress.total).toProgress()
                    }

            }
            // Four kinds share this branch, and each passes the possibly null recording to
            // openResult unchanged.
            7,8,9,10 -> {
                    val activity = receiver as RecordAudioActivity
                    activity.openResult(p1 as AudioItem?)

            }
            11 -> {
                    val fragment = receiver as AudioListFragment
                    val item = p1 as AudioItem
                    // Picking a file opens the effect screen with the item under extra_audio, the
                    // recordings list opens the preview, and other modes do nothing.
                    when (fragment.mode) {
                        // A null host activity makes the safe call skip navigation.
                        ListMode.ModeSelectFile -> (fragment.activity as BaseActivity?)
                            ?.navigate(Intent(fragment.requireContext(), AudioEffectActivity::class.java).putExtra("extra_audio", item))
                        ListMode.ModeMyRecordings -> (fragment.activity as BaseActivity?)
                            ?.navigate(PreviewAudioActivity.newIntent(fragment.requireContext(), item))
                        else -> {}
                    }

            }
            12 -> {
                    val fragment = receiver as AudioListFragment
                    val item = p1 as AudioItem
                    val name = item.name
                    // For memo.final.m4a the base is memo.final and the extension is m4a; a name
                    // without a dot yields the whole name for both, because these substring
                    // functions return the input when the delimiter is missing.
                    val baseName = name.substringBeforeLast(".")
                    val extension = name.substringAfterLast(".")
                    // The dialog starts with only the base name, and renameAudio receives the
                    // original extension separately from the edited name.
                    fragment.requireContext().showTextInputDialog(
                        initialText = baseName,
                        onSubmit = { newName: String -> fragment.renameAudio(item, newName, extension) },
                    )

            }
            13 -> {
                    val fragment = receiver as AudioListFragment
                    val item = p1 as AudioItem
                    // Deletion through the view model runs only from the positive button;
                    // cancelling does nothing.
                    AlertDialogBuilder(fragment.requireContext()).apply {
                        titleResId = R.string.deleteRecordTitle
                        messageResId = R.string.deleteRecordMessage
                        negativeResId = R.string.cancel
                        positiveResId = R.string.delete
                        onPositive = { fragment.viewModel.deleteLocalAudio(item) }
                    }.build().show()

            }
            14 -> {
                    val fragment = receiver as AudioListFragment
                    val item = p1 as AudioItem
                    // The share intent is wrapped in a system chooser with a null title.
                    fragment.startActivity(Intent.createChooser(ShareIntentFactory.createShareIntent(fragment.requireContext(), item), null))

            }
            15 -> {
                    val fragment = receiver as MediaListFragment
                    val item = p1 as VideoItem
                    fragment.openVideo(item)

            }
            16 -> {
                    val fragment = receiver as MediaListFragment
                    val item = p1 as FileItem
                    // Non-video items are ignored here, while kinds 17 and 18 cast directly and
                    // throw for them.
                    if (item is VideoItem) {
                        fragment.openVideo(item)
                    }

            }
            17 -> {
                    val fragment = receiver as MediaListFragment
                    val item = p1 as FileItem
                    // The cast throws for any FileItem that is not a VideoItem.
                    val video = item as VideoItem
                    // Only the last extension is dropped for the prefilled text, and renameVideo
                    // receives just the new name, with no extension argument.
                    val baseName = item.name.substringBeforeLast(".")
                    fragment.requireContext().showTextInputDialog(
                        initialText = baseName,
                        onSubmit = { newName: String -> fragment.renameVideo(video, newName) },
                    )

            }
            18 -> {
                    val fragment = receiver as MediaListFragment
                    val item = p1 as FileItem
                    val video = item as VideoItem
                    AlertDialogBuilder(fragment.requireContext()).apply {
                        titleResId = R.string.deleteRecordTitle
                        messageResId = R.string.deleteRecordMessage
                        negativeResId = R.string.cancel
                        positiveResId = R.string.delete
                        // The video is deleted only when the positive button is pressed.
                        onPositive = { fragment.deleteVideo(video) }
                    }.build().show()

            }
            19 -> {
                    val fragment = receiver as MediaListFragment
                    val item = p1 as FileItem
                    // This is the same chooser as kind 14, but it accepts any FileItem.
                    fragment.startActivity(Intent.createChooser(ShareIntentFactory.createShareIntent(fragment.requireContext(), item), null))

            }
            20 -> {
                    val activity = receiver as FeedbackActivity
                    val text = p1 as String
                    // Focus comes first, then the text is appended with a leading space and a
                    // trailing newline, and the cursor moves to the end; for an empty field and
                    // the text Hi, the field holds a space, Hi and a newline, with the cursor
                    // after the newline.
                    activity.binding.edtFeedback.requestFocus()
                    activity.binding.edtFeedback.append(" ${text}\n")
                    activity.binding.edtFeedback.setSelection(activity.binding.edtFeedback.length())

            }
            21 -> {
                    val activity = receiver as SettingsActivity
                    val option = p1 as MenuOption
                    when (option) {
                        MenuOption.Format -> {
                            // This lambda is the only path back to the activity, and it receives
                            // the adapter's selected index when save is pressed.
                            val onFormatSelected: (Int) -> Unit = { activity.saveRecordingFormat(it) }
                            // The dialog is created before the click listener is set up, so the
                            // listener can dismiss this same instance.
                            val dialog = AlertDialog.Builder(activity).create()
                            val binding = DialogFormatBinding.inflate(LayoutInflater.from(activity))
                            val formatAdapter = RecordingFormatAdapter()
                            binding.rvFormat.adapter = formatAdapter
                            // Click action of the save button: applies the chosen format and closes the dialog.
                            com.facebook.appevents.AppUtils.setOnSingleClickListener({
                                onFormatSelected(formatAdapter.selectedIndex)
                                dialog.dismiss()
                            }, binding.btnSave)
                            // The view is attached before show; wrap-content sizing and a
                            // transparent window background leave only the inflated layout's own
                            // drawing visible.
                            dialog.setView(binding.root)
                            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            dialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
                            dialog.show()
                        }
                        // Builds a plain-text share of a listing link made from the running
                        // package name and opens it through a system chooser.
                        MenuOption.ShareApp -> ShareCompat.IntentBuilder(activity)
                            .setType("text/plain")
                            .setText("http://play.google.com/store/apps/details?id=" + activity.packageName)
                            .setChooserTitle("Chooser title")
                            .startChooser()
                        MenuOption.Privacy -> {
                            // This constant already begins with a scheme, so the check below
                            // passes it to Uri.parse unchanged.
                            val url = "https://studio.example/privacy"
                            // Adds a scheme when the address has none.
                            val uri = Uri.parse(
                                if (!url.startsWith("http://") && !url.startsWith("https://")) "http://$url" else url
                            )
                            // ACTION_VIEW hands the address to whichever installed app handles it.
                            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        }
                        MenuOption.Feedback -> activity.navigate(Intent(
                            activity,
                            FeedbackActivity::class.java
                        ))
                        // The from_what extra marks the language screen as opened from inside the
                        // app.
                        MenuOption.Language -> activity.navigate(
                            Intent(activity, LanguageActivity::class.java).putExtra("from_what", LanguageOption.InApp)
                        )
                        else -> {}
                    }

            }
            // Only the activity's current language is stored; no view is touched here.
            22 -> {
                    (receiver as SpeechLanguageActivity).currentLanguage = p1 as LanguageSpeech
            }
            23 -> {
                    val activity = receiver as SpeechPreviewActivity
                    // A null recording shows the cannot-save message; otherwise the result screen
                    // opens with the item and a flag marking it as coming from speech.
                    val item = p1 as AudioItem?
                    when (item) {
                        // Shows the error message for a recording that could not be saved.
                        null -> android.support.v4.media.session.ToastUtils.showToast(R.string.cannot_save_recording, activity)
                        else -> activity.startActivity(Intent(activity, SaveResultActivity::class.java).putExtra("extra_audio", item).putExtra("extra_from_speech", true))
                    }

            }
            else -> {
                    val activity = receiver as SpeechToTextActivity
                    // Any Number is accepted, and toInt truncates toward zero, so 3.7 becomes 3.
                    val count = (p1 as Number).toInt()
                    // The action controls are refreshed from that count.
                    activity.updateActionsForCount(count)

            }
        }
    }
}
