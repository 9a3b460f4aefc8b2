/*
 * Makes an x7 named managersThread, calls start() then a() on it, and returns it.
 */
package app.ads

import com.ironsource.x7

object ManagersThreadFactory : () -> x7 {
	override fun invoke(): x7 {
		val thread = x7("managersThread")
		thread.start()
		thread.a()
		return thread
	}
}
