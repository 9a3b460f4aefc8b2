/*
 * Picks the runtime permissions to request from the API level, through VersionHelper, and checks
 * their state. The list properties are getters, so each read builds a fresh array for the running
 * device. The isGranted overloads and shouldShowRationale then take such an array or a single
 * name.
 */
package app.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The runtime permissions the lists need, by API level.
 */
object PermissionUtils {
    /** Posting notifications. */
    const val permission = Manifest.permission.POST_NOTIFICATIONS

    /** Reading the saved audios and videos. */
    val permissions: Array<String>
        get() = if (VersionHelper.isAtLeastTiramisu()) {
            // From Android 13 media reads are split by type, so both audio and video are
            // requested.
            arrayOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    /** Saving a recording to shared storage; none is needed from Android 10 (the media store). */
    val storagePermissions: Array<String>
        get() = if (VersionHelper.useMediaStore()) arrayOf() else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Reading the device's videos. */
    val videoPermission: String
        get() = if (VersionHelper.isAtLeastTiramisu()) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Every permission must be granted. An empty array counts as granted, so the empty
     * storagePermissions on Android 10 and up always passes.
     */
    @JvmStatic
    fun isGranted(context: Context, permissions: Array<String>): Boolean = permissions.all { isGranted(context, it) }

    /**
     * True if any single permission needs a rationale; an empty array gives false.
     */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
}
