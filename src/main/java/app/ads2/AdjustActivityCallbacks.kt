/*
 * Lifecycle callbacks for registration on an Application. Only resume and pause do anything: they
 * forward to Adjust.onResume and Adjust.onPause. The kind value does not change what any callback
 * does.
 */
package app.ads2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

class AdjustActivityCallbacks(private val kind: Int) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    /**
     * Runs for every activity resumed after registration, whatever kind holds, so each activity
     * coming to the foreground reports to Adjust.
     */
    override fun onActivityResumed(activity: Activity) {
        when (kind) {
            0 -> Adjust.onResume()
            else -> Adjust.onResume()
        }
    }

    /**
     * Pairs with the resume call above, so every resume reported to Adjust is matched by a pause
     * when the activity leaves the foreground.
     */
    override fun onActivityPaused(activity: Activity) {
        when (kind) {
            0 -> Adjust.onPause()
            else -> Adjust.onPause()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }
}
