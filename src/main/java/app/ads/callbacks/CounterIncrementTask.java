/*
 * Runnable that increments the holder's int field f modulo Integer.MAX_VALUE.
 */
package app.ads.callbacks;

import com.ironsource.a_2;

public final class CounterIncrementTask implements Runnable {
    public final a_2 holder;

    public CounterIncrementTask(a_2 counterHolder) { this.holder = counterHolder; }

    @Override
    public void run() {
        int val = holder.f;
        // For example, f = 2147483646 wraps to 0.
        holder.f = (val + 1) % Integer.MAX_VALUE;
    }
}
