/*
 * Compares Build.VERSION.SDK_INT with version codes, so callers can branch on the running API
 * level.
 */
package app.utils

import android.os.Build

/**
 * Checks of the running API level.
 */
object VersionHelper {
    /** Android 10: saving through the media store with RELATIVE_PATH and IS_PENDING. */
    @JvmStatic
    fun useMediaStore(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * Android 13 (API 33) and up.
     */
    @JvmStatic
    fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * Android 14 (API 34) and up.
     */
    @JvmStatic
    fun isAtLeastU(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
}
