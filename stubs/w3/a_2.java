// Stand-in for the Facebook SDK (its internals are not served): the event names blocked from logging, filled from fetched settings.
package w3;

import java.util.HashSet;

public final class a_2 {
    public static final a_2 a = new a_2();
    public static boolean b;
    public static HashSet c = new HashSet<>();
}
