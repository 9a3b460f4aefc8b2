/*
 * TimerTask that calls b() on its owner each time the Timer fires it.
 */
package app.ads.callbacks;

import com.ironsource.d_2;

import java.util.TimerTask;

public final class DelegatingTimerTask extends TimerTask {
    public final d_2 owner;
    public DelegatingTimerTask(d_2 timerOwner) { this.owner = timerOwner; }
    @Override public void run() { owner.b(); }
}
