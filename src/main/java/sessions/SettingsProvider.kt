/*
 * Declares one source of session settings, each one nullable, plus a suspending handle.
 */
package sessions

import kotlin.time.Duration

// Session settings from one source; null means the source does not set that value.
interface SettingsProvider {
    val sessionsEnabled: Boolean?
    val samplingRate: Double?
    val sessionsRestartTimeout: Duration?
    suspend fun handle()
}
