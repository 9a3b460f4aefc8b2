/*
 * Binds one settings row: a title, a value text and a detail view under a LinearLayout root.
 * inflate uses the usual parent-for-params pattern and resolves the three ids once, so code
 * filling rows skips the lookups.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.seltavia.voicerecorder.R

class ItemSettingBinding(
    private val rootView: LinearLayout,
    @JvmField val titleView: TextView,
    @JvmField val tvValue: TextView,
    @JvmField val ivDetail: View
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSettingBinding {
            val view = inflater.inflate(R.layout.item_setting, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(view)
            return ItemSettingBinding(view, view.findViewById(R.id.titleView), view.findViewById(R.id.tvValue), view.findViewById(R.id.ivDetail))
        }
    }
}
