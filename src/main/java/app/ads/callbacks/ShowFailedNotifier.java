/*
 * Runnable that forwards a show failure with its error to the LevelPlayInterstitialListener in the
 * holder's field c, unlike LevelPlayShowFailedNotifier which reads field d, then logs adInfo and
 * error text.
 */
package app.ads.callbacks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.x5_2;

public final class ShowFailedNotifier implements Runnable {
    public final x5_2 holder;
    public final IronSourceError error;
    public final AdInfo adInfo;

    public ShowFailedNotifier(x5_2 holder, IronSourceError error, AdInfo adInfo) {
        this.holder = holder; this.error = error; this.adInfo = adInfo;
    }

    @Override
    public void run() {
        LevelPlayInterstitialListener listener = holder.c;
        // A null listener drops callback and log.
        if (listener == null) return;
        // The holder's field a replaces a null adInfo in both places.
        AdInfo info = adInfo != null ? adInfo : holder.a;
        listener.onAdShowFailed(error, info);
        IronLog.CALLBACK.info("onAdShowFailed() adInfo = " + (adInfo != null ? adInfo : holder.a) + ", error = " + error.getErrorMessage());
    }
}
