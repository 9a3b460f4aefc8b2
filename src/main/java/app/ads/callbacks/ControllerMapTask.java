/*
 * Runnable that calls method a on the context's field a with the context's fields c and d, the
 * stored map and the params.
 */
package app.ads.callbacks;

import com.ironsource.da;
import com.ironsource.u7_2;

import java.util.Map;

public final class ControllerMapTask implements Runnable {
    public final u7_2 context;
    public final Map map;
    public final da params;

    public ControllerMapTask(u7_2 context, Map map, da params) {
        this.context = context; this.map = map; this.params = params;
    }

    @Override
    public void run() {
        context.a.a(context.c, context.d, map, params);
    }
}
