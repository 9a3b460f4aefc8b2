/*
 * Shows a finished transcript next to its recording and plays that recording. onCreate reads the
 * transcript items and the file path from intent extras, shows the file's name and last-modified
 * time, and opens and starts an AudioPlayer. The player reports back through AudioPlayerListener:
 * onProgress drives the seek bar and time labels, and onPlayerState swaps the play/pause icon.
 * When the user drags the seek bar, the player seeks. The icon buttons are wired to
 * PreviewActionLambda by index, and the player is released in onDestroy.
 */
package com.seltavia.voicerecorder.ui.features.speech

import android.os.Bundle
import android.widget.SeekBar
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.AdsHelper
import app.base.BaseActivity
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.ActivitySpeechPreviewBinding
import app.utils.SpacingItemDecoration
import com.facebook.appevents.AppUtils
import app.language.SpeechToTextItem
import app.player.AudioPlayer
import app.player.AudioPlayerListener
import app.player.PlayerState
import app.speech.PreviewActionLambda
import app.speech.PreviewClickListener
import app.speech.SpeechAdapter
import app.speech.SpeechPreviewViewModel
import timeformat.TimeFormatter
import app.utils.VersionHelper
import app.ui.binding.LifecycleBinding as ViewBindingDelegate
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class SpeechPreviewActivity : BaseActivity(), AudioPlayerListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Built from the path extra; its name and date are shown only when the file exists.
	 */
	lateinit var file: File
	private lateinit var filePath: String
	lateinit var audioPlayer: AudioPlayer
	/**
	 * Never null after onCreate: a missing extra or any failure while reading it gives an empty
	 * list.
	 */
	private lateinit var items: ArrayList<SpeechToTextItem>
	lateinit var speechToTextAdapter: SpeechAdapter
	val binding by ViewBindingDelegate(this, ActivitySpeechPreviewBinding::inflate)

	val viewModel by viewModels<SpeechPreviewViewModel> {
		SpeechPreviewViewModel.VIEW_MODEL_FACTORY
	}

	var fileName: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()
		setContentView(binding.root)

		ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			v.setPadding(
				systemBars.left,
				systemBars.top,
				systemBars.right,
				systemBars.bottom
			)
			insets
		}

		// From API 33 (Tiramisu) the typed getParcelableArrayListExtra is used, and the untyped,
		// deprecated one is used below that.
		items = try {
			val list: ArrayList<SpeechToTextItem>? = if (VersionHelper.isAtLeastTiramisu()) {
				intent.getParcelableArrayListExtra(EXTRA_SPEECH, SpeechToTextItem::class.java)
			} else {
				@Suppress("DEPRECATION") intent.getParcelableArrayListExtra(EXTRA_SPEECH)
			}
			list ?: ArrayList()
		} catch (e: Exception) {
			ArrayList()
		}

		// A missing extra gives an empty path, and File("") does not exist, so the name and date
		// labels keep their layout text.
		filePath = intent.getStringExtra(EXTRA_FILE_PATH).orEmpty()
		file = File(filePath)
		if (file.exists()) {
			binding.tvName.text = file.name
			// The pattern prints the full month name, the day without padding, a comma with no
			// space before the year, and the time on a 24-hour clock, in the device locale.
			binding.tvDate.text = SimpleDateFormat(
				"MMMM d,yyyy - HH:mm",
				Locale.getDefault()
			).format(Calendar.getInstance().apply {
				timeInMillis = file.lastModified()
			}.time)
		}

		// The listener is attached before open and play, so callbacks raised while the source
		// is being set up reach this activity.
		audioPlayer = AudioPlayer().apply {
			listener = this@SpeechPreviewActivity
			open(this@SpeechPreviewActivity, filePath, false)
			play()
		}

		with(binding) {

			toolbar.setOnHomeClick {
				finish()
			}

			// Each button passes its own index with this activity, and PreviewActionLambda picks
			// the action from that index, so the indices here must stay matched to it.
			AppUtils.setOnSingleClickListener(PreviewActionLambda(0, this@SpeechPreviewActivity), ivCopy)

			AppUtils.setOnSingleClickListener(PreviewActionLambda(1, this@SpeechPreviewActivity), ivTogglePreview)

			seekBar.setOnSeekBarChangeListener(this@SpeechPreviewActivity)

			// 5000 ms is a five second skip; the back button uses the same step.
			AppUtils.setOnSingleClickListener(PreviewActionLambda(2, this@SpeechPreviewActivity), ivFastForward)

			AppUtils.setOnSingleClickListener(PreviewActionLambda(3, this@SpeechPreviewActivity), ivBackForward)

			// The new name is only shown and kept in fileName; it names the recording on save.
			AppUtils.setOnSingleClickListener(PreviewActionLambda(4, this@SpeechPreviewActivity), ivRename)

			AppUtils.setOnSingleClickListener(PreviewActionLambda(5, this@SpeechPreviewActivity), ivShare)

			// Saves the joined audio to the library, then opens the result screen.
			toolbar.setOnSaveClick(PreviewClickListener(this@SpeechPreviewActivity, 1))
			listView.addItemDecoration(
				SpacingItemDecoration(
					resources.getDimensionPixelOffset(R.dimen._12dp),
					0
				).apply {
					includeEdge = true
				}
			)

			// Built with showDelete = false, unlike the recording screen, and with a no-op change
			// callback, since this list is never edited here.
			speechToTextAdapter = SpeechAdapter(context = this@SpeechPreviewActivity, showDelete = false) {}
			// The items are added before the adapter is attached, so the first layout already
			// shows them and no notify call is needed.
			speechToTextAdapter.items.addAll(items)
			listView.adapter = speechToTextAdapter
			listView.layoutManager = LinearLayoutManager(this@SpeechPreviewActivity)
		}
	}

	public override fun onResume() {
		super.onResume()
		AdsHelper.loadBanner(this, binding.frAdContainer, getString(R.string.MPU_1Voice_To_Text))
	}

	override fun onDestroy() {
		// The player is created once in onCreate for each activity instance, so releasing it here
		// ends playback along with the screen.
		audioPlayer.release()
		super.onDestroy()
	}

	/**
	 * The max is reset on every report, because the duration may only be known once the player is
	 * prepared. The seek bar counts milliseconds, so a position of 90500 ms gives progress 90500.
	 */
	override fun onProgress(position: Long, duration: Long) {
		binding.seekBar.max = duration.toInt()
		binding.seekBar.progress = position.toInt()
		binding.tvProgress.text = TimeFormatter.formatDuration(position, withMillis = true)
		binding.tvDuration.text = TimeFormatter.formatDuration(duration, withMillis = true)
	}


	/**
	 * Every state other than PLAYING shows the play icon, including paused, stopped and finished.
	 */
	override fun onPlayerState(state: PlayerState) {
		binding.ivTogglePreview.setImageResource(
			if (state == PlayerState.PLAYING) R.drawable.ic_path3 else R.drawable.speech_play
		)
	}

	override fun onProgressChanged(
		seekBar: SeekBar,
		progress: Int,
		fromUser: Boolean
	) {
		// Setting progress in onProgress also fires this callback. Without the fromUser check,
		// each progress update would seek the player to its own position.
		if (fromUser) {
			audioPlayer.seekTo(progress.toLong())
		}
	}

	/**
	 * Tracking start and stop need no handling, because seeking already happens on each change
	 * made by the user.
	 */
	override fun onStartTrackingTouch(seekBar: SeekBar) {}

	override fun onStopTrackingTouch(seekBar: SeekBar) {}

	companion object {
		/**
		 * These are the extra keys that the screen starting this activity has to use for the
		 * transcript list and the audio path.
		 */
		const val EXTRA_SPEECH = "EXTRA_SPEECH"
		const val EXTRA_FILE_PATH = "EXTRA_FILE_PATH"
	}
}
