/*
 * Click listener for the language screen's toolbar buttons. An id of 0 just closes the screen. Any
 * other id saves the chosen language to the app's SharedPreferences and records when it changed.
 * When the screen was opened from the splash, it then starts the intro or home screen before
 * closing. With no row selected, it shows a toast and the screen stays open.
 */
package app.language.ui

import android.content.Intent
import android.view.View
import android.support.v4.media.session.ToastUtils
import app.prefs.AppPrefs
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.home.HomeActivity
import com.seltavia.voicerecorder.ui.features.intro.IntroActivity
import com.seltavia.voicerecorder.ui.features.language.LanguageActivity

class LanguageActionListener(
    private val activity: LanguageActivity,
    private val id: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                activity.finish()
            }

            else -> {
                val adapter = activity.mItemLanguageAdapter
                // A value of -1 comes from a row clicked while its holder had no bound position.
                if (adapter.selectedPosition != -1) {
                    with(activity.getSharedPreferences(activity.packageName, 0).edit()) {
                        putBoolean("isSetLang", true)

                        // Cập nhật thời điểm thay đổi ngôn ngữ
                        val currentTime = System.currentTimeMillis()
                        putLong("LANGUAGE_CHANGES", currentTime) // Lưu thời điểm thay đổi ngôn ngữ

                        apply()
                        apply()
                    }

                    val countries = activity.countries
                    // The adapter position indexes the activity's countries list, so both lists
                    // must share the same order.
                    val setLan = countries[adapter.selectedPosition].languageCode

                    // Lưu ngôn ngữ mới
                    activity.getSharedPreferences(activity.packageName, 0).edit().apply {
                        putString("keyLang", setLan)

                        // Cập nhật thời gian thay đổi ngôn ngữ (millisecond từ Unix)
                        val currentTime = System.currentTimeMillis()
                        putLong("LANGUAGE_CHANGES", currentTime) // Lưu thời điểm thay đổi ngôn ngữ
                        apply()
                        apply()
                    }

                    when (activity.from) {
                        LanguageOption.Splash -> {
                            // On first launch the user goes to the intro. SINGLE_TOP with
                            // CLEAR_TOP reuses an existing intro instance and removes screens
                            // above it.
                            if (AppPrefs.isFirstOpen()) {
                                Intent(activity, IntroActivity::class.java).also {
                                    it.flags =
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    activity.startActivity(it)
                                }
                            } else {
                                activity.startActivity(HomeActivity.newIntent(activity))
                            }
                        }

                        // When opened from inside the app, only the preferences change and the
                        // screen closes.
                        LanguageOption.InApp -> Unit
                    }

                    activity.finish()
                } else {
                    ToastUtils.showToast(R.string.please_choice_language, activity)
                }
            }
        }
    }
}
