// Stand-in for the ANR watchdog listener bundled in the ironSource mediation SDK (not served by Maven Central).
package app.ads.callbacks;

/** Told when the watchdog sees an ANR and when it gives up. */
public interface AnrListener {
    void onAnrDetected();
    void onGiveUp();
}
