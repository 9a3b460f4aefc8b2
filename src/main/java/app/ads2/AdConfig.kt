/*
 * Holds the interstitial pacing settings, and delegates the shared counters and the native ad to
 * AdsHelper.
 */
package app.ads2

import com.google.android.gms.ads.nativead.NativeAd

/**
 * When interstitials show between screens. The click count, the last show time and the loaded
 * native ad are AdsHelper's.
 */
object AdConfig {
    var interstitialEnabled = true

    /**
     * 1: every time [lastShowTimeSec] is [intervalType]'s interval old; 2: on the first move and
     * then every InterstitialAdManager.maxRetries moves; 3: both.
     */
    var showMode = 1
    var intervalType = 0
    var primaryInterval = 30L
    var defaultInterval = 20L
    /**
     * These are delegated properties: reads and writes go straight to AdsHelper's fields, so both
     * objects see one value.
     */
    var clickCount by AdsHelper::clickCount
    var clickLimit by AdsHelper::clickLimit
    var lastShowTimeSec by AdsHelper::lastAdDismissTime
    var loadedAd: NativeAd? by AdsHelper::nativeAd
}
