package app.ads.callbacks;

import android.util.Log;

/** Logs the interruption as a warning. */
public final class InterruptLogger implements InterruptHandler {
    @Override
    public void onInterrupted(InterruptedException e) {
        // The exception is only logged; the thread's interrupt status is not restored here.
        Log.w("ANRHandler", "Interrupted: " + e.getMessage());
    }
}
