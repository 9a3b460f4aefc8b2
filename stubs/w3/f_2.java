// Stand-in for the Facebook SDK (its internals are not served): the redaction feature; enabling it has nothing to load.
package w3;

public final class f_2 {
    public static final f_2 a = new f_2();
    public static boolean b;

    public void a() {
    }
}
