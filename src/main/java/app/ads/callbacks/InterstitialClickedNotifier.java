/*
 * Runnable that reports a click to the InterstitialListener in the holder's field b and then
 * passes a message to static x5_2.b; nothing happens when b is null.
 */
package app.ads.callbacks;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.x5_2;

public final class InterstitialClickedNotifier implements Runnable {
    public final x5_2 holder;
    public InterstitialClickedNotifier(x5_2 holder) { this.holder = holder; }
    @Override
    public void run() {
        InterstitialListener listener = holder.b;
        if (listener != null) {
            listener.onInterstitialAdClicked();
            x5_2.b(holder, "onInterstitialAdClicked()");
        }
    }
}
