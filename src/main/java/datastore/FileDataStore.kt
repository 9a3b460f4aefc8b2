/*
 * State of a file-backed data store: the file, resolved lazily and only once; a flow holding the
 * latest state; and a process-wide registry of files in use, with a lock object beside it.
 */
package datastore

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

// A data store kept in one file; at most one store may be active per file.
class FileDataStore(@JvmField val produceFile: () -> File) {
    /** The file, checked against the other active stores when first read. */
    val file: File by lazy(app.actions.DispatchAction(this, 7) as () -> File)

    /** The latest state seen by readers; Final once the store has failed. */
    @JvmField
    val downstreamFlow = MutableStateFlow<Any?>(null)

    /**
     * Companion members are shared by every store in the process, which lets the
     * one-store-per-file rule span instances.
     */
    companion object {
        /** Paths of the files with an active store. */
        @JvmField
        val activeFiles = LinkedHashSet<String>()

        @JvmField
        val activeFilesLock = Any()
    }
}

/** The same store as seen with a value type. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias SingleProcessDataStore<T> = FileDataStore

/** The state of a store that has failed for good. */
class Final(@JvmField val finalException: Throwable)
