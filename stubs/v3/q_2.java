// Stand-in for the Facebook SDK (its internals are not served): automatic event logging.
package v3;

import java.util.concurrent.atomic.AtomicBoolean;

public final class q_2 {
    public static final AtomicBoolean e = new AtomicBoolean(false);

    /** Starts watching for events to log: nothing is logged in this build. */
    public static void d() {
    }
}
