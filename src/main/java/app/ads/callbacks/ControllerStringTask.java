/*
 * Runnable that hands the stored name, key and params to method a of the context's field a,
 * passing no other context fields.
 */
package app.ads.callbacks;

import com.ironsource.da;
import com.ironsource.u7_2;

public final class ControllerStringTask implements Runnable {
    public final u7_2 context;
    public final String name, key;
    public final da params;

    public ControllerStringTask(u7_2 context, String name, String key, da params) {
        this.context = context; this.name = name; this.key = key; this.params = params;
    }

    @Override
    public void run() {
        context.a.a(name, key, params);
    }
}
