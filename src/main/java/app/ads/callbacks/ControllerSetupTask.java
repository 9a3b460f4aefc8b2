package app.ads.callbacks;

import com.ironsource.j3;
import com.ironsource.u7_2;
import com.ironsource.y2_2;

/** Forwards name, key and callback to the context's controller, with the context as y2_2. */
public final class ControllerSetupTask implements Runnable {
    public final u7_2 context;
    public final String name, key;
    public final j3 callback;

    public ControllerSetupTask(u7_2 context, String name, String key, j3 callback) {
        this.context = context; this.name = name; this.key = key; this.callback = callback;
    }

    /**
     * Same as ControllerInitTask, except the context is cast to y2_2, which it must implement.
     */
    @Override public void run() { context.a.a(name, key, callback, (y2_2) context); }
}
