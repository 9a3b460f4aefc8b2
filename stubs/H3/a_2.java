// Stand-in for the Facebook SDK (its internals are not served): remembers the objects whose code has crashed, so they are skipped afterwards.
package H3;

import android.util.Log;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class a_2 {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    /** Whether the object (a class or an instance) has crashed before. */
    public static boolean b(Object o) {
        return o != null && crashing.contains(o);
    }

    /** Marks the object as crashing and logs the throwable instead of rethrowing it. */
    public static void a(Object o, Throwable t) {
        if (o == null) return;
        crashing.add(o);
        Log.w("CrashShield", "Disabled after a crash in " + o, t);
    }
}
