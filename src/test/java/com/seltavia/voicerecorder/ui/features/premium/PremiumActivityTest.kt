/*
 * Opens the premium screen with no billing store answering and checks that yearly is preselected.
 * Tapping weekly moves the selection, the shown content and the subscription type to the week
 * plan. Subscribe then logs nothing under Billing, grants no premium and starts no screen.
 */
package com.seltavia.voicerecorder.ui.features.premium

import android.view.View
import android.widget.TextView
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.settings.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import premium.AdUtils
import premium.SubscriptionType

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    @Test
    fun plansSwitchAndSubscribeWithoutAStoreLeavesTheUserNotPremium() {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        val yearly = activity.findViewById<View>(R.id.btnYearly)
        val weekly = activity.findViewById<View>(R.id.btnWeekly)
        listOf(R.id.btnWeekly, R.id.btnYearly, R.id.btnMonthly).forEach { assertTrue(activity.findViewById<View>(it).isShown) }
        // Yearly is selected before any tap, so the weekly tap below is a real change of plan.
        assertTrue(yearly.isSelected)

        tap(weekly)
        assertTrue(weekly.isSelected)
        assertFalse(yearly.isSelected)
        assertTrue(activity.findViewById<View>(R.id.layoutContentSubWeek).isShown)
        assertFalse(activity.findViewById<View>(R.id.layoutContentSubYear).isShown)
        // subscriptionType follows the selected plan, so it is read after the weekly tap.
        assertEquals(SubscriptionType.IS_SUB_WEEK, activity.subscriptionType)

        // No store answers here: the plans show the layout's text, and Subscribe buys nothing.
        val unknown = activity.getString(R.string.premium_price_unknown)
        // The week price stays the placeholder string because no store returns product details to
        // replace it.
        assertEquals(unknown, activity.findViewById<TextView>(R.id.tvPriceWeekValue).text.toString())
        tap(activity.findViewById(R.id.subcribeNow))
        assertTrue(ShadowLog.getLogsForTag("Billing").isEmpty())
        assertFalse(AdUtils.isPremium())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
