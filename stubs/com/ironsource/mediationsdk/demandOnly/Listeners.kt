// Stand-in for ironSource mediation SDK (com.ironsource.sdk:mediationsdk is not served by Maven Central); nothing loads or shows.
package com.ironsource.mediationsdk.demandOnly

import com.ironsource.mediationsdk.logger.IronSourceError

interface ISDemandOnlyBannerListener {
    fun onBannerAdLoaded(instanceId: String)
    fun onBannerAdLoadFailed(instanceId: String, error: IronSourceError)
}

interface ISDemandOnlyRewardedVideoListener {
    /**
     * Only the load-success callback; ironSource's interface has more.
     */
    fun onRewardedVideoAdLoadSuccess(instanceId: String)
}
