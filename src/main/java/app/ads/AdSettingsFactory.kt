/*
 * Supplies a fresh kb, built with no arguments, each time it is invoked.
 */
package app.ads

import com.ironsource.kb

object AdSettingsFactory : () -> kb {
	override fun invoke(): kb {
		return kb()
	}
}
