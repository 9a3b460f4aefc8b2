package app.ads.callbacks;

/** Reacts to an interruption while processing. */
public interface InterruptHandler { void onInterrupted(InterruptedException e); }
