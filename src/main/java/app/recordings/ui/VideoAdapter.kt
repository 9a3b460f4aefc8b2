/*
 * Fills one row per VideoItem in the differ's current list. Each bind sets the frame, name,
 * duration and date, hides the views a video row leaves empty, and puts a click handler on the
 * whole row.
 */
package app.recordings.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.language.VideoItem
import app.ui.binding2.ItemAudioBinding
import com.bumptech.glide.Glide
import com.facebook.appevents.AppUtils
import com.facebook.appevents.ViewVisibility
import com.seltavia.voicerecorder.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timeformat.TimeFormatter
import ui.util.SwitchedClickHandler

/**
 * The device's videos to pick one from: a frame of the video, its name, duration and date; a tap
 * picks it.
 */
class VideoAdapter(val context: Context, val onItemClick: (VideoItem) -> Unit) : RecyclerView.Adapter<VideoAdapter.VideoHolder>() {
    /**
     * Lists reach the adapter only through this differ. It diffs them off the main thread and
     * notifies the adapter, so getItemCount and onBindViewHolder read only currentList.
     */
    val differ = AsyncListDiffer(this, RecordingDiffCallback(2))

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder =
        VideoHolder(ItemAudioBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        // The cast expects every submitted item to be a VideoItem; any other item throws
        // ClassCastException here.
        val video = differ.currentList[position] as VideoItem
        val binding = holder.binding
        // Glide loads a frame from the file at video.path into imageFirst; when that load fails,
        // img_audio_thumb is shown.
        Glide.with(context).load(video.path).error(R.drawable.img_audio_thumb).into(binding.imageFirst)
        ViewVisibility.makeGone(binding.imageSecond)
        // imageThird keeps its space in the row, while imageSecond, textThird and textFifth are
        // taken out of it.
        ViewVisibility.makeInvisible(binding.imageThird)
        ViewVisibility.makeGone(binding.textThird)
        ViewVisibility.makeGone(binding.textFifth)
        binding.textSecond.text = video.name
        binding.textFirst.text = TimeFormatter.formatDuration(video.duration)
        // dateAdded counts seconds and Date wants milliseconds, so 90 becomes 90000. The pattern
        // gives the full month name, day, year and a 24-hour time in the device locale.
        binding.textFourth.text = SimpleDateFormat("MMMM d, yyyy - HH:mm", Locale.getDefault()).format(Date(video.dateAdded * 1000L))
        // The handler gets kind 3, this adapter and the bound item.
        AppUtils.setOnSingleClickListener(SwitchedClickHandler(3, this, video), binding.root)
    }

    class VideoHolder(val binding: ItemAudioBinding) : RecyclerView.ViewHolder(binding.root)
}
