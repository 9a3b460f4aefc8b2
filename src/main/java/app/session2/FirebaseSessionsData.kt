/*
 * Carries one session id, which may be null.
 */
package app.session2

data class FirebaseSessionsData(val sessionId: String?)
