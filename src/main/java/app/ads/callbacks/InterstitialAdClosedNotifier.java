/*
 * Runnable that forwards an ad-closed event to the LevelPlayInterstitialListener in the holder's
 * field c, not d as the click and ready notifiers use, then logs it.
 */
package app.ads.callbacks;

import app.ads.logging.ShowLogger;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.x5_2;

public final class InterstitialAdClosedNotifier implements Runnable {
    public final x5_2 holder;
    public final AdInfo adInfo;

    public InterstitialAdClosedNotifier(x5_2 holder, AdInfo adInfo) { this.holder = holder; this.adInfo = adInfo; }

    @Override public void run() {
        LevelPlayInterstitialListener listener = holder.c;
        // No listener: no callback and no log.
        if (listener == null) return;
        // The holder's field a replaces a null adInfo.
        AdInfo info = adInfo != null ? adInfo : holder.a;
        listener.onAdClosed(info);
        ShowLogger.appendAdInfo(new StringBuilder("onAdClosed() adInfo = "),
                adInfo != null ? adInfo : holder.a, IronLog.CALLBACK);
    }
}
