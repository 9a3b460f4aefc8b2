/*
 * One running process as built by SessionProcesses.getSameUidProcesses.
 */
package app.session2

data class ProcessDetails(
  val processName: String,
  val pid: Int,
  val importance: Int,
  val isDefaultProcess: Boolean,
)
