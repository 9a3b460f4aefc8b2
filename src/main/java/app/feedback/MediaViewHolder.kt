package app.feedback

import androidx.recyclerview.widget.RecyclerView
import com.seltavia.voicerecorder.databinding.ItemFeedbackImageBinding

/**
 * One picked image of the feedback, with its remove button.
 */
class MediaViewHolder(val adapter: ImageAdapter, val item: ItemFeedbackImageBinding) : RecyclerView.ViewHolder(item.root)
