package app.ads.callbacks;

import com.ironsource.u7_2;

import java.util.Map;

/** Forwards the map and the context's params to the context's controller. */
public final class ReportDispatchTask implements Runnable {
    public final u7_2 context;
    public final Map map;

    public ReportDispatchTask(u7_2 context, Map map) { this.context = context; this.map = map; }

    /**
     * context.b is read when the task runs, so later changes are picked up.
     */
    @Override public void run() { context.a.a(map, context.b); }
}
