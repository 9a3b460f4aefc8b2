/*
 * Runnable that forwards a show failure with its error to the LevelPlayInterstitialListener in the
 * holder's field d, then logs adInfo and the error message at callback info level.
 */
package app.ads.callbacks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.x5_2;

public final class LevelPlayShowFailedNotifier implements Runnable {
    public final x5_2 holder;
    public final IronSourceError error;
    public final AdInfo adInfo;

    public LevelPlayShowFailedNotifier(x5_2 holder, IronSourceError error, AdInfo adInfo) {
        this.holder = holder; this.error = error; this.adInfo = adInfo;
    }

    @Override public void run() {
        LevelPlayInterstitialListener listener = holder.d;
        // A null listener drops both the callback and the log.
        if (listener == null) return;
        // The holder's field a replaces a null adInfo, in both the callback and the log.
        AdInfo info = adInfo != null ? adInfo : holder.a;
        listener.onAdShowFailed(error, info);
        IronLog.CALLBACK.info("onAdShowFailed() adInfo = " + (adInfo != null ? adInfo : holder.a) + ", error = " + error.getErrorMessage());
    }
}
