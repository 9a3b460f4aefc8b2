// Stand-in for the Facebook SDK (its internals are not served): background work of the event features.
package x3;

public final class b_2 implements Runnable {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
