/*
 * Runnable that reports a demand-only banner load failure: it first passes the instance id and a
 * message with the error text to the holder's method a, then calls the banner listener's
 * onBannerAdLoadFailed with the same id and error.
 */
package app.ads.callbacks;

import com.ironsource.e1_2;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

public final class DemandOnlyBannerLoadFailedNotifier implements Runnable {
    public final String name;
    public final IronSourceError error;
    public final ISDemandOnlyBannerListener listener;
    public final e1_2 holder;

    public DemandOnlyBannerLoadFailedNotifier(e1_2 holder, String instanceId, IronSourceError err, ISDemandOnlyBannerListener bl) {
        this.holder = holder; this.name = instanceId; this.error = err; this.listener = bl;
    }

    @Override public void run() {
        holder.a(name, "onBannerAdLoadFailed() error = " + error.getErrorMessage());
        listener.onBannerAdLoadFailed(name, error);
    }
}
