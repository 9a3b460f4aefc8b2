// Stand-in for the Facebook SDK (its internals are not served): the sensitive-parameter rules, filled from fetched settings.
package w3;

public final class d_2 {
    public static final d_2 a = new d_2();
    public static boolean b;
    public static String c;
}
