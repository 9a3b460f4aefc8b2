/*
 * Value type carrying one session id; equality compares that id.
 */
package app.session3

data class SessionDetails(val sessionId: String)
