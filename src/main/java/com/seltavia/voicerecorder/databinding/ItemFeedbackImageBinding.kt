/*
 * Binds a feedback image cell: a FrameLayout holding itemImg and the imgRemoveMedia control.
 * inflate inflates against the given parent for layout params and adds the cell only when asked.
 * Both children are found once, so each later bind reuses them without searching.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.seltavia.voicerecorder.R

class ItemFeedbackImageBinding(
    private val rootView: FrameLayout,
    @JvmField val itemImg: ImageView,
    @JvmField val imgRemoveMedia: View
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFeedbackImageBinding {
            val view = inflater.inflate(R.layout.item_feedback_image, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(view)
            return ItemFeedbackImageBinding(view, view.findViewById(R.id.itemImg), view.findViewById(R.id.imgRemoveMedia))
        }
    }
}
