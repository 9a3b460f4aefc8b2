/*
 * Logs each message intent under the "Messaging" tag, and declares a holder for a call's pending
 * completion.
 */
package messaging

import android.content.Intent
import android.util.Log
import com.google.android.gms.tasks.TaskCompletionSource

// Handles a message intent once the app is ready for it.
object IntentHandler {
    @JvmStatic
    fun process(intent: Intent) {
        // An intent with no action logs as "null".
        Log.d("Messaging", "Message received: ${intent.action}")
    }
}

/** A call waiting for its completion. */
class PendingCall(@JvmField val completion: TaskCompletionSource<Any?>)
