package app.recordings.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemAudioBinding

/**
 * Row of an audio list (RecordingAdapter kind 0).
 */
class RecordingItemHolder(val adapter: RecordingAdapter, val binding: ItemAudioBinding) :
    RecyclerView.ViewHolder(binding.root)

/**
 * Row of a file list (RecordingAdapter kind 1).
 */
class FileItemHolder(val adapter: RecordingAdapter, val binding: ItemAudioBinding) :
    RecyclerView.ViewHolder(binding.root)
