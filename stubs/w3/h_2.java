// Stand-in for the Facebook SDK (its internals are not served): the standard-parameter feature: its rules, loaded from fetched settings (none here).
package w3;

import java.util.HashSet;

public final class h_2 {
    public static final h_2 a = new h_2();
    public static boolean b;
    public static HashSet<String> c = new HashSet<>();
    public static HashSet<String> d = new HashSet<>();

    /** Loads the rules: there are no fetched settings, so none are added. */
    public void a() {
    }
}
