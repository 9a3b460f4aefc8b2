/*
 * Removes the item at a captured position, notifies the list, and reports the new count.
 */
package app.speech

internal class DeleteSpeechAction(
    private val adapter: SpeechAdapter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        adapter.items.removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.onSpeechChanged(adapter.items.size)
    }
}
