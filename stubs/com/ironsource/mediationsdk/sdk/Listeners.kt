// Stand-in for ironSource mediation SDK (com.ironsource.sdk:mediationsdk is not served by Maven Central); nothing loads or shows.
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError

/**
 * Both interfaces lack some ironSource callbacks, such as load failure.
 */
interface InterstitialListener {
    fun onInterstitialAdClicked()
    fun onInterstitialAdShowSucceeded()
    fun onInterstitialAdShowFailed(error: IronSourceError)
}

interface LevelPlayInterstitialListener {
    fun onAdReady(adInfo: AdInfo?)
    fun onAdClicked(adInfo: AdInfo?)
    fun onAdShowSucceeded(adInfo: AdInfo?)
    fun onAdShowFailed(error: IronSourceError, adInfo: AdInfo?)
    fun onAdClosed(adInfo: AdInfo?)
}
