/*
 * Inflates the subscription screen. It exposes the close button, the three plan buttons with their
 * price texts and detail sections, and the subscribe button.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.seltavia.voicerecorder.R

class ActivityPremiumBinding(
    private val rootView: LinearLayout,
    @JvmField val main: LinearLayout,
    @JvmField val btnClose: View,
    @JvmField val rvScrollImage: RecyclerView,
    @JvmField val btnWeekly: View,
    @JvmField val btnYearly: View,
    @JvmField val btnMonthly: View,
    @JvmField val tvPriceWeekValue: TextView,
    @JvmField val tvPriceYearValue: TextView,
    @JvmField val tvPriceMonthValue: TextView,
    @JvmField val layoutContentSubWeek: View,
    @JvmField val layoutContentSubYear: View,
    @JvmField val layoutContentSubMonth: View,
    @JvmField val subcribeNow: View
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPremiumBinding {
            // Inflated unattached; the root must be a LinearLayout or the cast throws
            // ClassCastException.
            val view = inflater.inflate(R.layout.activity_premium, null, false) as LinearLayout
            // The inflated root is passed twice, so main and getRoot are the same LinearLayout and
            // no main id is looked up. Each group of three goes weekly, yearly, monthly, and slots
            // of the same type would accept a swapped id without complaint.
            return ActivityPremiumBinding(
                view, view, view.findViewById(R.id.btnClose), view.findViewById(R.id.rvScrollImage),
                view.findViewById(R.id.btnWeekly), view.findViewById(R.id.btnYearly),
                view.findViewById(R.id.btnMonthly), view.findViewById(R.id.tvPriceWeekValue),
                view.findViewById(R.id.tvPriceYearValue), view.findViewById(R.id.tvPriceMonthValue),
                view.findViewById(R.id.layoutContentSubWeek), view.findViewById(R.id.layoutContentSubYear),
                view.findViewById(R.id.layoutContentSubMonth), view.findViewById(R.id.subcribeNow)
            )
        }
    }
}
