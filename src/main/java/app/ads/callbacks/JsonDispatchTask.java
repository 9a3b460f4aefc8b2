package app.ads.callbacks;

import com.ironsource.u7_2;
import com.ironsource.z2_2;

import org.json.JSONObject;

/** Forwards the JSON to the context's controller, with the context as z2_2. */
public final class JsonDispatchTask implements Runnable {
    public final u7_2 context;
    public final JSONObject json;

    public JsonDispatchTask(u7_2 context, JSONObject json) { this.context = context; this.json = json; }

    /**
     * The cast fails with ClassCastException unless the context also implements z2_2.
     */
    @Override public void run() { context.a.a(json, (z2_2) context); }
}
