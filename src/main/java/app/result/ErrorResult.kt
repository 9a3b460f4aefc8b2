/*
 * A Result that holds the exception of a failed operation, which may be null.
 */
package app.result

data class ErrorResult(val exception: Exception?) : Result() {
    override fun toString(): String = "Error(exception=$exception)"
}
