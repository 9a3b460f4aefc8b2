/*
 * Runnable that reports a successful demand-only rewarded video load, first passing the instance
 * id and a fixed message to the holder's method a, then calling the listener's
 * onRewardedVideoAdLoadSuccess with that id.
 */
package app.ads.callbacks;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.v5_2;

public final class DemandOnlyRewardedLoadSuccessNotifier implements Runnable {
    public final String name;
    public final ISDemandOnlyRewardedVideoListener listener;
    public final v5_2 holder;

    public DemandOnlyRewardedLoadSuccessNotifier(v5_2 demandOnlyRewardedHolder, String instanceId, ISDemandOnlyRewardedVideoListener rewardedVideoListener) {
        this.holder = demandOnlyRewardedHolder; this.name = instanceId; this.listener = rewardedVideoListener;
    }

    @Override public void run() {
        holder.a(name, "onRewardedVideoAdLoadSuccess()");
        listener.onRewardedVideoAdLoadSuccess(name);
    }
}
