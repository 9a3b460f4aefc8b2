/*
 * Switches an activity's status-bar icons between dark and light.
 */
package util

import android.app.Activity
import androidx.core.view.WindowCompat

object ActivityHelper {
    /**
     * Dark or light status-bar icons: light icons (false) suit a dark screen behind the bar.
     */
    @JvmStatic
    fun applyWindowStyle(activity: Activity, lightStatusBar: Boolean) {
        // WindowCompat picks the mechanism that fits the device's API level. The flag is set
        // directly, so each call overrides the previous one.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = lightStatusBar
    }
}
