/*
 * Runnable that reports a successful show to the InterstitialListener in the holder's field b,
 * then passes a fixed message to static x5_2.b; skipped entirely when b is null.
 */
package app.ads.callbacks;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.x5_2;

public final class InterstitialShowSucceededNotifier implements Runnable {
    public final x5_2 holder;
    public InterstitialShowSucceededNotifier(x5_2 holder) { this.holder = holder; }
    @Override
    public void run() {
        InterstitialListener listener = holder.b;
        if (listener != null) {
            listener.onInterstitialAdShowSucceeded();
            x5_2.b(holder, "onInterstitialAdShowSucceeded()");
        }
    }
}
