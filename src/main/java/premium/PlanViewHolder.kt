/*
 * Holds the binding of one premium plan row, so the adapter can reach its views.
 */
package premium

import androidx.recyclerview.widget.RecyclerView
import com.seltavia.voicerecorder.databinding.ItemPremiumImageBinding

internal class PlanViewHolder(val binding: ItemPremiumImageBinding) : RecyclerView.ViewHolder(binding.root)
