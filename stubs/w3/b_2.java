// Stand-in for the Facebook SDK (its internals are not served): the event parameters blocked from logging, filled from fetched settings.
package w3;

import java.util.HashSet;

public final class b_2 {
    public static final b_2 a = new b_2();
    public static boolean b;
    public static HashSet<String> c;
}
