/*
 * Binding for a cell whose whole layout is one ImageView; root and content are the same object.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.seltavia.voicerecorder.R

class ItemPremiumImageBinding(private val rootView: ImageView, @JvmField val content: ImageView) : ViewBinding {
    override fun getRoot(): ImageView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPremiumImageBinding {
            // Inflated against the parent so a RecyclerView's layout params apply, but left
            // unattached unless attachToParent is true.
            val view = inflater.inflate(R.layout.item_premium_image, parent, false) as ImageView
            if (attachToParent) parent?.addView(view)
            return ItemPremiumImageBinding(view, view)
        }
    }
}
