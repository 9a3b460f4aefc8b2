/*
 * A single method, dispose, that takes and returns nothing.
 */
package cleanup

// Something holding resources that must be released.
interface Disposable {
    fun dispose()
}
