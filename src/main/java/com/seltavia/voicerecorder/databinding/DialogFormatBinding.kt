/*
 * Binds the format dialog: the rvFormat RecyclerView and a save view. inflate returns the
 * LinearLayout root detached, ready to become the dialog's content, with both ids resolved once.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.seltavia.voicerecorder.R

/**
 * btnSave is a plain View, so only View methods such as click handling are available on it.
 */
class DialogFormatBinding(
    private val rootView: LinearLayout,
    @JvmField val rvFormat: RecyclerView,
    @JvmField val btnSave: View
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogFormatBinding {
            val view = inflater.inflate(R.layout.dialog_format, null, false) as LinearLayout
            return DialogFormatBinding(view, view.findViewById(R.id.rvFormat), view.findViewById(R.id.btnSave))
        }
    }
}
