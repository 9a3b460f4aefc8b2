/*
 * Passes each session from sessionFlow to updateSession, suspending until the flow completes.
 */
package app.session2

internal class SessionCollector(
  private val repository: SessionRepositoryImpl
) {
  suspend fun collect() {
    repository.sessionFlow.collect { session ->
      repository.updateSession(session)
    }
  }
}
