// Stand-in for the Facebook SDK (its internals are not served): the fallback of automatic event logging.
package v3;

public final class p_2 {
    /** Starts the fallback: nothing is logged in this build. */
    public static void l() {
    }
}
