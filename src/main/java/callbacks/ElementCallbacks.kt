package callbacks

/**
 * What a channel does with an element it could not deliver.
 */
object ElementCallbacks {
    /** Drops the element. */
    @JvmField
    val DEFAULT: (Any?, Throwable) -> Any? = { _, _ -> Unit }
}
