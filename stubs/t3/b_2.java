// Stand-in for the Facebook SDK (its internals are not served): the in-app purchase logging feature.
package t3;

public final class b_2 {
    /** Starts watching purchases: nothing is logged in this build. */
    public static void a() {
    }
}
