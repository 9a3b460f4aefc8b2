/*
 * Runnable that reports a show failure to the InterstitialListener in the holder's field b, then
 * passes a message carrying the error text to static x5_2.b; nothing happens when b is null.
 */
package app.ads.callbacks;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.x5_2;

public final class InterstitialShowFailedNotifier implements Runnable {
    public final x5_2 holder;
    public final IronSourceError error;
    public InterstitialShowFailedNotifier(x5_2 holder, IronSourceError error) {
        this.holder = holder; this.error = error;
    }
    @Override
    public void run() {
        InterstitialListener listener = holder.b;
        if (listener != null) {
            listener.onInterstitialAdShowFailed(error);
            x5_2.b(holder, "onInterstitialAdShowFailed() error=" + error.getErrorMessage());
        }
    }
}
