package app.ads.callbacks;

/** Does nothing on detection and throws once the handler gives up. */
public final class AnrGiveUpHandler implements AnrListener {
    @Override public void onAnrDetected() {}
    /**
     * Giving up surfaces as an unchecked exception on whichever thread calls this.
     */
    @Override public void onGiveUp() { throw new RuntimeException("ANRHandler has given up"); }
}
