/*
 * Runnable that passes the context's fields c and d plus the stored params to method a of the
 * context's field a.
 */
package app.ads.callbacks;

import com.ironsource.da;
import com.ironsource.u7_2;

public final class ControllerAdTask implements Runnable {
    public final u7_2 context;
    public final da params;

    public ControllerAdTask(u7_2 context, da params) {
        this.context = context; this.params = params;
    }

    @Override
    public void run() {
        context.a.a(context.c, context.d, params);
    }
}
