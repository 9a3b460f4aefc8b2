package app.ads.callbacks;

import android.content.Context;

import com.ironsource.m3_2;
import com.ironsource.uc;

/** Passes the value looked up for the context to the callback; failures are printed. */
public final class AdvertisingIdTask implements Runnable {
    public final uc callback;
    public final Context context;

    public AdvertisingIdTask(final Context ctx, final uc cb) {
        this.callback = cb; this.context = ctx;
    }

    @Override
    public void run() {
        try {
            // If the lookup throws, callback.a is not called; exceptions from the callback are
            // printed too.
            callback.a(m3_2.a(context));
        } catch (final Exception e) { e.printStackTrace(); }
    }
}
