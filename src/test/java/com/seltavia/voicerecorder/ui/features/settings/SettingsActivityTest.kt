/*
 * Checks the settings list. Choosing a recording format in its dialog stores it and updates the
 * row's shown value, and each menu row or button starts its own screen or intent. Rows are found
 * with the MenuOption ordinal used as the adapter position, so the list must follow the enum's
 * declaration order. Started intents are taken in order from the activity's shadow, and shared
 * ones arrive wrapped in a chooser.
 */
package com.seltavia.voicerecorder.ui.features.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.language.MenuOption
import app.language.RecordingFormat
import app.language.ui.LanguageOption
import app.prefs.AppPrefs
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.language.LanguageActivity
import com.seltavia.voicerecorder.ui.features.premium.PremiumActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    // AppPrefs is a process-wide object, so what one test stores would reach the next.
    @After
    fun clearPrefs() {
        AppPrefs.preferences.edit().clear().commit()
    }

    @Test
    fun chosenRecordingFormatIsKeptAndShownInItsRow() {
        val activity = open()
        tap(row(activity, MenuOption.Format))
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's list is indexed by ordinal as well, so it must follow RecordingFormat's
        // declaration order.
        val chosen = RecordingFormat.entries.last()
        tap(dialog.findViewById<RecyclerView>(R.id.rvFormat).findViewHolderForAdapterPosition(chosen.ordinal)!!.itemView)
        // Only saving is checked. It closes the dialog, writes the format to AppPrefs and
        // refreshes the row.
        tap(dialog.findViewById(R.id.btnSave))

        assertFalse(dialog.isShowing)
        assertEquals(chosen, AppPrefs.current())
        assertEquals(chosen.label, row(activity, MenuOption.Format).findViewById<TextView>(R.id.tvValue).text.toString())
    }

    @Test
    fun rowsAndButtonsOpenTheirScreens() {
        val activity = open()
        val started = shadowOf(activity)

        tap(row(activity, MenuOption.Language))
        val language = started.nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, language.component!!.className)
        assertEquals(LanguageOption.InApp, language.getSerializableExtra("from_what"))

        tap(row(activity, MenuOption.ShareApp))
        val share = started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text is the app's store page, built from the package name.
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.packageName, share.getStringExtra(Intent.EXTRA_TEXT))

        tap(row(activity, MenuOption.Privacy))
        val privacy = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(Uri.parse("https://studio.example/privacy"), privacy.data)

        tap(row(activity, MenuOption.Feedback))
        assertEquals(FeedbackActivity::class.java.name, started.nextStartedActivity.component!!.className)

        tap(activity.findViewById(R.id.updatePremiumButton))
        assertEquals(PremiumActivity::class.java.name, started.nextStartedActivity.component!!.className)

        tap(activity.findViewById(R.id.btnCancelSub))
        // Managing the subscription goes through a chooser around a view intent, and only the
        // intent's host is checked.
        val manage = started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, manage.action)
        assertEquals("play.google.com", manage.data!!.host)
    }

    private fun open(): SettingsActivity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so a row off
     * screen fails here.
     */
    private fun row(activity: SettingsActivity, option: MenuOption): View =
        activity.findViewById<RecyclerView>(R.id.settingsList).findViewHolderForAdapterPosition(option.ordinal)!!.itemView
}
