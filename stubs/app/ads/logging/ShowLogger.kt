// Stand-in for an ironSource mediation SDK log helper (com.ironsource.sdk:mediationsdk is not served by Maven Central).
package app.ads.logging

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronLog

object ShowLogger {
    @JvmStatic fun appendAdInfo(prefix: StringBuilder, adInfo: AdInfo?, log: IronLog) = log.info(prefix.append(adInfo).toString())
}
