package app.ui

import android.app.Activity

/**
 * The screen's interstitial slot; ads themselves load through InterstitialAdManager.
 */
class InterstitialLoader(val activity: Activity)
