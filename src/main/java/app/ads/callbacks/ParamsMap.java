package app.ads.callbacks;

import java.util.HashMap;

/** A raw {@link HashMap} subclass. */
public final class ParamsMap extends HashMap {}
