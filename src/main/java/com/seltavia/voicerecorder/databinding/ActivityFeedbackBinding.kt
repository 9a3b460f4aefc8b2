/*
 * Inflates the feedback screen and wraps its views in one binding object.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom

class ActivityFeedbackBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbar: ToolbarCustom,
    @JvmField val secondListView: RecyclerView,
    @JvmField val edtFeedback: EditText,
    @JvmField val txtUpload: View,
    @JvmField val listView: RecyclerView,
    @JvmField val submitButton: View
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityFeedbackBinding {
            // With a null parent, the root gets no layout params from its XML layout_ attributes.
            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            val view = inflater.inflate(R.layout.activity_feedback, null, false) as LinearLayout
            // Each findViewById searches the whole tree from the root. Arguments must follow the
            // constructor's order: listView and secondListView share a type, so swapping their ids
            // would still compile.
            return ActivityFeedbackBinding(
                view, view.findViewById(R.id.toolbar), view.findViewById(R.id.secondListView),
                view.findViewById(R.id.edtFeedback), view.findViewById(R.id.txtUpload),
                view.findViewById(R.id.listView), view.findViewById(R.id.submitButton)
            )
        }
    }
}
