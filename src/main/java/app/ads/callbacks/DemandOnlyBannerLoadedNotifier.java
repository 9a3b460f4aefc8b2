/*
 * Runnable that reports a loaded demand-only banner: it passes the instance id and a fixed message
 * to the holder's method a, then calls onBannerAdLoaded on the listener with the same id.
 */
package app.ads.callbacks;

import com.ironsource.e1_2;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener;

public final class DemandOnlyBannerLoadedNotifier implements Runnable {
    public final String name;
    public final ISDemandOnlyBannerListener listener;
    public final e1_2 holder;

    public DemandOnlyBannerLoadedNotifier(e1_2 holder, String instanceId, ISDemandOnlyBannerListener bl) {
        this.holder = holder; this.name = instanceId; this.listener = bl;
    }

    @Override public void run() {
        holder.a(name, "onBannerAdLoaded()");
        listener.onBannerAdLoaded(name);
    }
}
