/*
 * Carries an activity result, which may be null, to callbacks; ResultCallback takes it as an
 * untyped value.
 */
package activityresult

import androidx.activity.result.ActivityResult

// An activity result as delivered to a result callback.
class ActivityOutcome(@JvmField val result: ActivityResult?)

/** Receives an activity result. */
interface ResultCallback {
    fun accept(result: Any?)
}
