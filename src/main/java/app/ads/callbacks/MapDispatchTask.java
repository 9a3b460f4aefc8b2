/*
 * Runnable that calls method a of the context's field a with its four stored values, unlike
 * ControllerMapTask, which passes the context's fields c and d instead of a name and key.
 */
package app.ads.callbacks;

import com.ironsource.da;
import com.ironsource.u7_2;

import java.util.Map;

/** Forwards name, key, map and params to the context's controller. */
public final class MapDispatchTask implements Runnable {
    public final u7_2 context;
    public final String name, key;
    public final Map map;
    public final da params;

    public MapDispatchTask(u7_2 context, String name, String key, Map map, da params) {
        this.context = context; this.name = name; this.key = key; this.map = map; this.params = params;
    }

    @Override public void run() { context.a.a(name, key, map, params); }
}
