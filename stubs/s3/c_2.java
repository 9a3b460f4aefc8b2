// Stand-in for the Facebook SDK (its internals are not served): the privacy-sandbox trigger registration.
package s3;

public final class c_2 {
    public static boolean c;
    public static r3.a_2 d;
    public static String e;
}
