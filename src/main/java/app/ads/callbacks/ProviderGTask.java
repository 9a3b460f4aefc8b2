/*
 * jb subclass whose a() override calls G() on the held p1_2.
 */
package app.ads.callbacks;

import com.ironsource.jb;
import com.ironsource.p1_2;

public final class ProviderGTask extends jb {
    public final p1_2 holder;
    public ProviderGTask(p1_2 holder) { this.holder = holder; }
    @Override public void a() { holder.G(); }
}
