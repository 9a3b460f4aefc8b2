/*
 * RecyclerView adapter that shows one image per entry of plans. Each entry is an Int resource that
 * Glide loads into the item's content view with a short cross-fade. plans must be assigned before
 * the adapter is asked for its item count.
 */
package premium

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.seltavia.voicerecorder.databinding.ItemPremiumImageBinding

internal class PremiumPlanAdapter : RecyclerView.Adapter<PlanViewHolder>() {

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var plans: List<Int>
    override fun getItemCount(): Int {
        return plans.size
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val planRes = plans[position]

        // Every item gets a listener that ignores clicks.
        holder.binding.root.setOnClickListener(NoOpClickListener)

        Glide.with(holder.itemView.context)
            .asDrawable()
            .load(planRes)
            .transition(DrawableTransitionOptions.withCrossFade(5))
            .into(holder.binding.content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val binding = ItemPremiumImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PlanViewHolder(binding)
    }

}
