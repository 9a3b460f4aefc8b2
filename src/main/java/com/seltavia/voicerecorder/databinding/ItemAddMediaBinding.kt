/*
 * Binding for a list cell made of one TextView. The root and cvMedia are the same object, so
 * either name reaches the single view.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.seltavia.voicerecorder.R

class ItemAddMediaBinding(private val rootView: TextView, @JvmField val cvMedia: TextView) : ViewBinding {
    override fun getRoot(): TextView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemAddMediaBinding {
            // The layout's root must itself be a TextView or this cast fails; no child lookup is
            // needed.
            val view = inflater.inflate(R.layout.item_add_media, parent, false) as TextView
            if (attachToParent) parent?.addView(view)
            return ItemAddMediaBinding(view, view)
        }
    }
}
