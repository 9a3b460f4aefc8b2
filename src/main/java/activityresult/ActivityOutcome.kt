package activityresult

// An activity result as delivered to a result callback.
class ActivityOutcome(@JvmField val result: ActivityResultLike?)

/** Receives an activity result. */
interface ResultCallback {
    fun accept(result: Any?)
}
