/*
 * Callback, usable as a lambda, that a cache-file writer calls when its write fails.
 */
package storage

// A write to a cache file; told when writing failed.
fun interface WriteSession {
    fun onIoFailure()
}
