/*
 * currentSession is null until updateSession runs; sessionFlow is only stored here.
 */
package app.session2

import kotlinx.coroutines.flow.Flow

// Keeps the latest session read from the session flow.
internal class SessionRepositoryImpl(val sessionFlow: Flow<FirebaseSessionsData>) {
    /**
     * Volatile makes a write from one thread visible to readers on other threads; only
     * updateSession writes.
     */
    @Volatile
    var currentSession: FirebaseSessionsData? = null
        private set

    fun updateSession(session: FirebaseSessionsData) {
        currentSession = session
    }
}
