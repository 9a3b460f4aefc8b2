/*
 * Subclass of jb whose a() override calls L on the handler with the activity and placement
 * captured at construction, so whoever invokes a() controls when that call happens.
 */
package app.ads.callbacks;

import android.app.Activity;

import com.ironsource.jb;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.o1_2;

/** Passes the activity and placement on to the handler. */
public final class PlacementActivityTask extends jb {
    public final o1_2 handler;
    public final Activity activity;
    public final Placement placement;

    public PlacementActivityTask(o1_2 handler, Activity activity, Placement placement) {
        this.handler = handler; this.activity = activity; this.placement = placement;
    }

    @Override public void a() { handler.L(activity, placement); }
}
