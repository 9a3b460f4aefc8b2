// Stand-in for the Facebook SDK (its internals are not served): error logging.
package x8;

import android.util.Log;

public final class a_2 {
    public static void e(Throwable t) {
        Log.w("FacebookSdk", t);
    }
}
