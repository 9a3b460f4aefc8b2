package app.ui.recording

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.SwitchableLayoutBinding

/**
 * A row of the recording-format dialog.
 */
class RecordingHolder(val adapter: RecordingFormatAdapter, val binding: SwitchableLayoutBinding) :
    RecyclerView.ViewHolder(binding.root)
