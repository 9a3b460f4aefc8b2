/*
 * Receives a multiple-permission result that maps each permission name to whether it was granted.
 * Owner must be a MediaListFragment, or the cast throws.
 */
package com.vungle.ads.internal.platform

import androidx.activity.result.ActivityResultCallback
import app.prefs.AppPrefs
import app.voicerecorder.video.MediaListFragment

/**
 * Holds owner for the code that created it. Kind 12 answers the video list's media permission
 * request: any grant reloads the list; a refusal is counted, so after two the list explains the
 * permission in its own dialog.
 */
class MediaPermissionCallback(@JvmField val owner: Any, @JvmField val kind: Int) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val fragment = owner as MediaListFragment
        // One granted permission is enough. An empty map counts as a refusal.
        if (result.values.any { it }) {
            fragment.viewModel.toggleRefreshing()
        } else {
            AppPrefs.videoPermissionDeniedTimes += 1
        }
    }
}
