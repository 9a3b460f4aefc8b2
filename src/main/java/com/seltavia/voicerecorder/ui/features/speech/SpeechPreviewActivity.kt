package com.seltavia.voicerecorder.ui.features.speech

import android.os.Bundle
import android.os.Parcelable
import android.widget.SeekBar
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.AdsHelper
import app.base.BaseActivity
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.ActivitySpeechPreviewBinding
import decoration.SpacingItemDecoration
import extension.setDebouncedClickListener
import parcel.getSpeechList
import app.player.AudioPlayer
import player.AudioPlayerListener
import player.PlaybackState
import app.speech.SpeechAdapter
import app.speech.SpeechPreviewViewModel
import time.formatMillisTime
import util.VersionHelper
import viewbinding.ViewBindingDelegate
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Plays a recording and shows its transcript read-only. The speech list arrives under EXTRA_SPEECH
 * and the audio path under EXTRA_FILE_PATH.
 */
class SpeechPreviewActivity : BaseActivity(), AudioPlayerListener, SeekBar.OnSeekBarChangeListener {

	private lateinit var file: File
	private lateinit var filePath: String
	private lateinit var audioPlayer: AudioPlayer
	private lateinit var items: ArrayList<Parcelable>
	private lateinit var speechToTextAdapter: SpeechAdapter
	private val binding by ViewBindingDelegate(this, ActivitySpeechPreviewBinding::inflate)

	private val viewModel by viewModels<SpeechPreviewViewModel> {
		ViewModelProvider.NewInstanceFactory()
	}

	private var title: String? = null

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

		// A missing or unreadable extra yields an empty list, so the transcript view, copy and
		// share all work on an empty list instead of the screen failing.
		items = try {
			// Tiramisu and later use the typed getter; older versions fall back to the deprecated
			// untyped one.
			val list: ArrayList<Parcelable>? = if (VersionHelper.isAtLeastTiramisu()) {
				intent.getSpeechList()
			} else {
				@Suppress("DEPRECATION") intent.getParcelableArrayListExtra(EXTRA_SPEECH)
			}
			list ?: ArrayList()
		} catch (e: Exception) {
			ArrayList()
		}

		filePath = intent.getStringExtra(EXTRA_FILE_PATH).orEmpty()
		file = File(filePath)
		// Name and date are filled only when the file exists; otherwise those views keep their
		// layout text.
		if (file.exists()) {
			binding.tvName.text = file.name
			// The month name follows the device locale.
			binding.tvDate.text = SimpleDateFormat(
				"MMMM d,yyyy - HH:mm",
				Locale.getDefault()
			).format(Calendar.getInstance().apply {
				timeInMillis = file.lastModified()
			}.time)
		}

		// The listener is attached before setSource and play, so callbacks raised while the source
		// is being set up reach this activity.
		audioPlayer = AudioPlayer().apply {
			listener = this@SpeechPreviewActivity
			setSource(this@SpeechPreviewActivity, filePath, false)
			play()
		}

		with(binding) {

			toolbar.setOnHomeClick {
				finish()
			}

			ivCopy.setDebouncedClickListener {
				viewModel.copyText(this@SpeechPreviewActivity, items)
			}

			ivTogglePreview.setDebouncedClickListener {
				audioPlayer.togglePlayback()
			}

			seekBar.setOnSeekBarChangeListener(this@SpeechPreviewActivity)

			ivFastForward.setDebouncedClickListener {
				// 5000 ms is a five second skip; the back button below uses the same step.
				audioPlayer.seekTo(audioPlayer.currentPosition + 5000)
			}

			ivBackForward.setDebouncedClickListener {
				audioPlayer.seekTo(audioPlayer.currentPosition - 5000)
			}
			ivRename.setDebouncedClickListener {

				// Before the first save, title is null, so the field opens empty rather than
				// prefilled with the file name.
				binding.toolbar.edtHint.setText(title)
				binding.toolbar.edtHint.selectAll()

				with(binding.toolbar) {
					btnAction1.isVisible = false
					btnSave.isVisible = true
					edtHint.isVisible = true
					edtHint.requestFocus()
				}
			}

			ivShare.setDebouncedClickListener {
				viewModel.shareText(this@SpeechPreviewActivity, items)
			}

			// Saving only changes the displayed name and title; nothing here touches the file on
			// disk.
			toolbar.setOnSaveClick {
				val name = binding.toolbar.edtHint.text.toString()

				title = name
				binding.tvName.text = name
				binding.toolbar.edtHint.isVisible = false
				binding.toolbar.btnAction1.isVisible = true
				binding.toolbar.btnSave.isVisible = false
			}
			listView.addItemDecoration(
				SpacingItemDecoration(
					resources.getDimensionPixelOffset(R.dimen._12dp),
					0
				).apply {
					includeEdge = true
				}
			)

			// Built with enableClick = false, unlike the recording screen, and with a no-op change
			// callback, since this list is never edited here.
			speechToTextAdapter = SpeechAdapter(context = this@SpeechPreviewActivity, enableClick = false) {}
			speechToTextAdapter.submitList(items)
			listView.adapter = speechToTextAdapter
			listView.layoutManager = LinearLayoutManager(this@SpeechPreviewActivity)
		}
	}

	public override fun onResume() {
		super.onResume()
		AdsHelper.showBanner(this, binding.frAdContainer, getString(R.string.MPU_1Voice_To_Text))
	}

	override fun onDestroy() {
		// Released before super so playback stops together with the activity.
		audioPlayer.release()
		super.onDestroy()
	}

	override fun onPlayerPrepared(player: AudioPlayer) {

	}

	override fun onProgressUpdated(position: Long, duration: Long) {
		// Max is reset from duration on every tick, so seek bar units are milliseconds. The Int
		// conversion holds up to Int.MAX_VALUE, 2,147,483,647 ms, about 24.8 days.
		binding.seekBar.max = duration.toInt()
		binding.seekBar.progress = position.toInt()
		binding.tvProgress.text = position.formatMillisTime(withMillis = true)
		binding.tvDuration.text = duration.formatMillisTime(withMillis = true)
	}


	override fun onPlaybackStateChanged(state: PlaybackState) {
		binding.ivTogglePreview.setImageResource(
			if (state == PlaybackState.PLAYING) R.drawable.ic_path3 else R.drawable.speech_play
		)
	}


	override fun onPlayerReleased(player: AudioPlayer) {}

	override fun onProgressChanged(
		seekBar: SeekBar,
		progress: Int,
		fromUser: Boolean
	) {
		// Setting progress in onProgressUpdated also fires this callback, with fromUser false.
		// Seeking on those calls would feed player updates back into the player.
		if (fromUser) {
			audioPlayer.seekTo(progress.toLong())
		}
	}

	override fun onStartTrackingTouch(seekBar: SeekBar) {}

	override fun onStopTrackingTouch(seekBar: SeekBar) {}

	companion object {
		const val EXTRA_SPEECH = "EXTRA_SPEECH"
		const val EXTRA_FILE_PATH = "EXTRA_FILE_PATH"
	}
}
