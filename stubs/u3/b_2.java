// Stand-in for the Facebook SDK (its internals are not served): the on-device processing switch.
package u3;

import java.util.concurrent.atomic.AtomicBoolean;

public final class b_2 {
    public static final AtomicBoolean a = new AtomicBoolean(false);
}
