/*
 * Picks at most two messages from the batch, one for each lifecycle kind, orders them by time and
 * logs each one.
 */
package app.session2

import android.os.Message
import android.util.Log
import app.session.SessionLifecycleClient
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Sends the latest foreground (1) and background (2) lifecycle message of a batch, oldest first.
class SendMessagesTask(
    private val client: SessionLifecycleClient,
    private val messages: List<Message>,
    @Suppress("unused") private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each lookup gets its own ArrayList copy of the batch. listOfNotNull drops a kind that
        // has no message, so the result holds 0 to 2 entries.
        val latest = listOfNotNull(
            SessionLifecycleClient.findLatestMessage(client, ArrayList(messages), 1),
            SessionLifecycleClient.findLatestMessage(client, ArrayList(messages), 2)
        ).sortedBy { it.`when` }
        for (message in latest) Log.d("SessionLifecycleClient", "Sending lifecycle ${message.what}")
    }
}
