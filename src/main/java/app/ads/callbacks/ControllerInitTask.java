package app.ads.callbacks;

import com.ironsource.j3;
import com.ironsource.u7_2;
import com.ironsource.z2_2;

/** Forwards name, key and callback to the context's controller, with the context as z2_2. */
public final class ControllerInitTask implements Runnable {
    public final u7_2 context;
    public final String name, key;
    public final j3 callback;

    public ControllerInitTask(u7_2 context, String name, String key, j3 callback) {
        this.context = context; this.name = name; this.key = key; this.callback = callback;
    }

    /**
     * The cast requires the context to also implement z2_2; otherwise run throws
     * ClassCastException.
     */
    @Override public void run() { context.a.a(name, key, callback, (z2_2) context); }
}
