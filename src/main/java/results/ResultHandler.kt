/*
 * Unpacks a Result into one of two callbacks.
 */
package results

/**
 * Passes the value of [result] to [onSuccess], or its failure to [onFailure].
 */
fun <T> handleResult(result: Result<T>, onSuccess: (T) -> Any?, onFailure: (Exception?) -> Unit) {
    // A failure that is not an Exception, such as an Error, reaches onFailure as the cause of a
    // new Exception.
    result.fold({ onSuccess(it) }, { onFailure(it as? Exception ?: Exception(it)) })
}
