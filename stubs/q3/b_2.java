// Stand-in for the Facebook SDK (its internals are not served): the code-less event feature.
package q3;

public final class b_2 {
    public static final b_2 a = new b_2();
    public static boolean b;

    /** Starts the feature: nothing is logged in this build. */
    public void a() {
    }
}
