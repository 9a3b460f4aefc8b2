/*
 * Runnable that forwards a show success to the LevelPlayInterstitialListener in the holder's field
 * c, unlike AdShowSucceededNotifier which reads field d, then logs it at callback level.
 */
package app.ads.callbacks;

import app.ads.logging.ShowLogger;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.x5_2;

public final class LevelPlayShowSucceededNotifier implements Runnable {
    public final x5_2 holder;
    public final AdInfo adInfo;

    public LevelPlayShowSucceededNotifier(x5_2 holder, AdInfo adInfo) { this.holder = holder; this.adInfo = adInfo; }

    @Override public void run() {
        LevelPlayInterstitialListener listener = holder.c;
        // No listener: no callback and no log.
        if (listener == null) return;
        // A null adInfo falls back to the holder's field a.
        AdInfo info = adInfo != null ? adInfo : holder.a;
        listener.onAdShowSucceeded(info);
        ShowLogger.appendAdInfo(new StringBuilder("onAdShowSucceeded() adInfo = "),
                adInfo != null ? adInfo : holder.a, IronLog.CALLBACK);
    }
}
