/*
 * Runnable that forwards an ad-ready event to the LevelPlayInterstitialListener in the holder's
 * field d, then logs it at callback level.
 */
package app.ads.callbacks;

import app.ads.logging.ShowLogger;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.x5_2;

public final class AdReadyNotifier implements Runnable {
    public final x5_2 holder;
    public final AdInfo adInfo;

    public AdReadyNotifier(x5_2 holder, AdInfo adInfo) { this.holder = holder; this.adInfo = adInfo; }

    @Override public void run() {
        LevelPlayInterstitialListener listener = holder.d;
        // Without a listener the event is dropped and nothing is logged.
        if (listener == null) return;
        // The holder's field a stands in when adInfo is null, in the log as well.
        AdInfo info = adInfo != null ? adInfo : holder.a;
        listener.onAdReady(info);
        ShowLogger.appendAdInfo(new StringBuilder("onAdReady() adInfo = "),
                adInfo != null ? adInfo : holder.a, IronLog.CALLBACK);
    }
}
