package app.ads.callbacks;

import com.ironsource.u7_2;

/** Forwards the name and the context itself to the context's controller. */
public final class ControllerStringDispatchTask implements Runnable {
    public final u7_2 context;
    public final String name;

    public ControllerStringDispatchTask(u7_2 context, String name) {
        this.context = context; this.name = name;
    }

    /**
     * The context is passed along with the name, uncast, unlike the z2_2 and y2_2 variants.
     */
    @Override public void run() { context.a.a(name, context); }
}
