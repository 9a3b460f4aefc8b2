/*
 * Shows the picked image URIs in a RecyclerView, with one trailing tile for adding more. The
 * images list is the only data source. Positions 0 to size-1 map to images, and the last position
 * is always the add tile. Each tile wires its click to one of the two callbacks passed in by the
 * owner.
 */
package app.feedback

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.databinding.ItemAddMediaBinding
import com.seltavia.voicerecorder.databinding.ItemFeedbackImageBinding
import ui.util.SwitchedClickHandler

class ImageAdapter(
    val onAddMediaClick: () -> Unit,
    val onRemoveMediaClick: (Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is public and mutated from outside, so callers must notify the adapter after
     * changing it.
     */
    val images = ArrayList<Uri>()

    /**
     * For example, with 2 images the count is 3, positions 0 and 1 are type 1, and position 2 is
     * type 2. With no images, position 0 is the add tile.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < itemCount - 1 -> 1
        else -> 2
    }

    /**
     * The extra item is the add tile, so the count is never below 1.
     */
    override fun getItemCount(): Int {
        return images.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {

            is MediaViewHolder -> {

                // Images occupy the leading positions, so the position indexes the list directly.
                val uri = images[position]
                with(holder.item) {
                    Glide.with(root.context)
                        .load(uri)
                        .into(itemImg)
                    AppUtils.setOnSingleClickListener(SwitchedClickHandler(8, this@ImageAdapter, holder), imgRemoveMedia)
                }

            }

            is AddMediaViewHolder -> {

                // The adapter is resolved through the holder at click time, so a holder no longer
                // bound to an ImageAdapter ignores the click.
                AppUtils.setOnSingleClickListener({ _: View ->
                    (holder.bindingAdapter as? ImageAdapter)
                        ?.onAddMediaClick
                        ?.invoke()
                }, holder.item.cvMedia)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {

            1 -> {
                val binding =
                    ItemFeedbackImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MediaViewHolder(this, binding)
            }


            2 ->
                AddMediaViewHolder(
                    this,
                    ItemAddMediaBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )


            else -> {
                // Only types 1 and 2 are produced by getItemViewType.
                throw IllegalArgumentException("Invalid view type $viewType")
            }
        }
    }
}
