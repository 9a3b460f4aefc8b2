/*
 * Backs a list of audioCount rows, each inflated from button_row with its thumbnail image
 * required. Binding does not fill in any data: it only drives the row holder's animator from the
 * adapter's shared isPlaying flag, so changing that flag takes effect only when rows are bound
 * again.
 */
package preview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.views.ViewLookup
import com.seltavia.voicerecorder.R
import app.ui.binding2.ButtonRowBinding

class PreviewAudioAdapter : RecyclerView.Adapter<PreviewAudioViewHolder>() {
    var isPlaying = false;

    var audioCount = 0;

    override fun getItemCount(): Int {
        return audioCount
    }

    /**
     * The first bind while playing starts the animator and sets holder.started, so later binds
     * resume it rather than restart it. Any bind while not playing pauses it.
     */
    override fun onBindViewHolder(holder: PreviewAudioViewHolder, position: Int) {
        var animator = holder.animator
        if (holder.adapter.isPlaying) {
            if (!holder.started) {
                animator.start();
                holder.started = true;
            } else {
                animator.resume();
            }
        } else {
            animator.pause();
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewAudioViewHolder {
        var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.button_row, parent, false)
        // If the layout has no ivThumbnail view, creation stops with an exception that names that
        // resource.
        var imageView = ViewLookup.findChildViewById(R.id.ivThumbnail, view) as ImageView?
        if (imageView == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.ivThumbnail)}")
        }
        var layout = view as ConstraintLayout
        var binding = ButtonRowBinding(layout, imageView, 2)
        return PreviewAudioViewHolder(this, binding);
    }
}
