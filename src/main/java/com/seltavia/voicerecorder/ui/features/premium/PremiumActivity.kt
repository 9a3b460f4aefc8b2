/*
 * Shows the paywall screen. It fills the weekly, yearly and monthly price labels from the product
 * prices that AdUtils returns, runs a scrolling strip of five premium images, and lets the user
 * switch between three plan tabs. Tab taps go through selectTab, which hides the old plan's
 * content and shows the new one while writing subscriptionType, so after a switch to tab 1, 2 or 3
 * that field names the shown plan. The yearly tab is selected in onCreate before any click
 * listener is attached. The subscribe button hands this activity to PremiumClickHandler.
 */
package com.seltavia.voicerecorder.ui.features.premium

import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.base.BaseActivity
import premium.AdUtils
import app.ui.binding.LifecycleBinding as ViewBindingDelegate
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.databinding.ActivityPremiumBinding
import premium.PremiumClickHandler
import premium.PremiumPlanAdapter
import premium.SubscriptionType
import app.utils.RecyclerViewSetup as RecyclerAdapterHelper
import util.ActivityHelper

class PremiumActivity : BaseActivity() {

    private val binding by ViewBindingDelegate(this, ActivityPremiumBinding::inflate, 1)
    /**
     * Index of the shown tab: 1 is weekly, 2 yearly and 3 monthly. Its starting value of 0 matches
     * no branch in updatePlanView, so the first selectTab only has a tab to show.
     */
    private var selectedIndex = 0;
    private lateinit var imageAdapter: PremiumPlanAdapter
    /**
     * Written by updatePlanView on every call. It starts as yearly to match the tab that onCreate
     * opens.
     */
    var subscriptionType = SubscriptionType.IS_SUB_YEAR


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContentView(binding.root)

        // Pads the root by the system bar insets, because edge-to-edge drawing places content
        // under the bars. Returning CONSUMED stops the insets from being dispatched again to child
        // views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
        ActivityHelper.applyWindowStyle(this, false)
        val arrayListALL_PRODUCT_PRICES = AdUtils.productPrices()
        Log.d("PremiumActivity", "ALL_PRODUCT_PRICES $arrayListALL_PRODUCT_PRICES")

        // Each price is routed by its product key. Week, year and month fill their labels, the
        // lifetime price is only logged, and unknown keys are dropped. An empty list leaves all
        // labels unchanged.
        if (arrayListALL_PRODUCT_PRICES.isNotEmpty()) {
            arrayListALL_PRODUCT_PRICES.forEach {
                val price = it.price
                when (it.subsKey) {
                    "voice_recorder_sub_week" -> {
                        binding.tvPriceWeekValue.text = price
                    }

                    "voice_recorder_sub_year" -> {
                        Log.d("PremiumActivity", "ITEM_BUY_SUB_YEAR $price")
                        binding.tvPriceYearValue.text = price
                    }

                    "voice_recorder_life_time" -> {
                        Log.d("PremiumActivity", "ITEM_BUY_LIFE_TIME $price")
                    }

                    "voice_recorder_sub_month" -> {
                        Log.d("PremiumActivity", "ITEM_BUY_SUB_MONTH $price")
                        binding.tvPriceMonthValue.text = price
                    }

                }
            }

        }
        binding.apply {
            // Opens on the yearly plan. Because selectedIndex is still 0, the deselect step inside
            // selectTab does nothing here.
            selectTab(2)
            imageAdapter =
                PremiumPlanAdapter()
            imageAdapter.plans = emptyList()
            imageAdapter.plans = listOf(
                R.drawable.premium_1,
                R.drawable.premium_2,
                R.drawable.premium_3,
                R.drawable.premium_4,
                R.drawable.premium_5
            )
            RecyclerAdapterHelper.setup(rvScrollImage, this@PremiumActivity, imageAdapter, 8)
        }
        binding.apply {
            AppUtils.setOnSingleClickListener({ selectTab(1) }, btnWeekly)
            AppUtils.setOnSingleClickListener({ selectTab(2) }, btnYearly)
            AppUtils.setOnSingleClickListener({ selectTab(3) }, btnMonthly)
            AppUtils.setOnSingleClickListener({ finish() }, btnClose)
            AppUtils.setOnSingleClickListener(PremiumClickHandler(this@PremiumActivity, 4), subcribeNow)
        }
    }

    /**
     * Deselect must run before select, because both calls write subscriptionType and the last
     * write has to come from the new tab. For example, going from 2 to 3 sets it to yearly, then
     * to monthly; in the reverse order it would end as yearly. Selecting the tab already shown
     * deselects it and then reselects it, so it stays shown.
     */
    fun selectTab(selectedIndex: Int) {
        updatePlanView(this.selectedIndex, false)
        updatePlanView(selectedIndex, true)
        this.selectedIndex = selectedIndex
    }

    /**
     * Toggles one plan's button state and content visibility; positions other than 1 to 3 change
     * nothing. subscriptionType is set to this position's plan on both select and deselect, which
     * is why selectTab orders its two calls.
     */
    private fun updatePlanView(position: Int, isSelected: Boolean) {
        binding.apply {
            when (position) {
                1 -> {
                    btnWeekly.isSelected = isSelected
                    layoutContentSubWeek.isVisible = isSelected
                    subscriptionType = SubscriptionType.IS_SUB_WEEK
                }

                2 -> {
                    btnYearly.isSelected = isSelected
                    layoutContentSubYear.isVisible = isSelected
                    subscriptionType = SubscriptionType.IS_SUB_YEAR
                }

                3 -> {
                    btnMonthly.isSelected = isSelected
                    layoutContentSubMonth.isVisible = isSelected
                    subscriptionType = SubscriptionType.IS_SUB_MONTH
                }
            }
        }
    }

    companion object
}
