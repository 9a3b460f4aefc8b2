/*
 * Single-method interfaces, so callers can pass lambdas for them.
 */
package functions

import activityresult.ActivityOutcome

// An action with no argument.
fun interface Action {
    fun invoke()
}

/** Takes an activity result. */
fun interface ValueHandler {
    fun invoke(outcome: ActivityOutcome?)
}
