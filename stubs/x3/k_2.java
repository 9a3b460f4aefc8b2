// Stand-in for the Facebook SDK (its internals are not served): whether the app runs where automatic logging is supported.
package x3;

public final class k_2 {
    public static boolean c() {
        return false;
    }
}
