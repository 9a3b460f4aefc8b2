/*
 * Runnable that detaches the presenting view of the container's field a, calls a(name, key) on
 * that field and then sets the field to null.
 */
package app.ads.callbacks;

import com.ironsource.a6_2;

public final class ViewRemovalTask implements Runnable {
    public final a6_2 container;
    public final String name, key;

    public ViewRemovalTask(a6_2 container, String name, String key) {
        this.container = container; this.name = name; this.key = key;
    }

    @Override
    public void run() {
        container.removeView(container.a.getPresentingView());
        container.a.a(name, key);
        container.a = null;
    }
}
