/*
 * Answers platform version questions from Build.VERSION. A release SDK level counts directly, and
 * a preview build one level lower also counts when its codename sorts at or after the target
 * codename.
 */
package build

import android.os.Build

import android.os.ext.SdkExtensions as SdkExtensionVersions

import java.util.Locale

object BuildCompat {
    val value: Int = 0

    init {
        // Extension versions are queried on API 30 and later; the results are not kept.
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensionVersions.getExtensionVersion(30)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensionVersions.getExtensionVersion(31)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensionVersions.getExtensionVersion(33)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SdkExtensionVersions.getExtensionVersion(1000000)
        }
    }

    /**
     * A release build reports "REL" and never passes. Otherwise both names are upper-cased under
     * Locale.ROOT and compared by lexicographic order. For example, "Tiramisu" against "S"
     * compares "TIRAMISU" with "S" and returns true, because T sorts after S.
     */
    fun isCodenameAtLeast(codename: String, buildCodename: String): Boolean {
        if ("REL" == buildCodename) {
            return false
        }
        return buildCodename.uppercase(Locale.ROOT)
            .compareTo(codename.uppercase(Locale.ROOT)) >= 0
    }

    /**
     * API 31 or higher passes at once. On API 30, only a preview whose codename sorts at or after
     * "S" passes.
     */
    fun isAndroid12OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= 31 || Build.VERSION.SDK_INT >= 30 && isCodenameAtLeast(
            "S",
            Build.VERSION.CODENAME
        )
    }

    fun isAndroid15OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= 35 || Build.VERSION.SDK_INT >= 34 && isCodenameAtLeast(
            "VanillaIceCream",
            Build.VERSION.CODENAME
        )
    }
}
