/*
 * Runnable that logs, at verbose level, that loaded ads are expired and then calls b() on the
 * holder's field c when it is set.
 */
package app.ads.callbacks;

import com.ironsource.i_2;
import com.ironsource.k4_2;
import com.ironsource.mediationsdk.logger.IronLog;

public final class ExpiredAdsCleaner implements Runnable {
    public final k4_2 holder;
    public ExpiredAdsCleaner(k4_2 holder) { this.holder = holder; }
    @Override
    public void run() {
        IronLog.INTERNAL.verbose("loaded ads are expired");
        i_2 expiry = holder.c;
        if (expiry != null) expiry.b();
    }
}
