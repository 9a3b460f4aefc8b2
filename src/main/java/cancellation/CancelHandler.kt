package cancellation

/**
 * Runs when the coroutine it is attached to is cancelled.
 */
abstract class CancelHandler : (Throwable) -> Unit
