// Stand-in for the Facebook SDK (its internals are not served): background work of the install-referrer feature.
package B3;

public final class d_2 implements Runnable {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
