// Stand-in for the Facebook SDK (its internals are not served): the banned-parameter feature: its rules, loaded from fetched settings (none here).
package w3;

import java.util.HashSet;

public final class g_2 {
    public static final g_2 a = new g_2();
    public static boolean b;
    public static HashSet<String> c = new HashSet<>();

    /** Loads the rules: there are no fetched settings, so none are added. */
    public void a() {
    }
}
