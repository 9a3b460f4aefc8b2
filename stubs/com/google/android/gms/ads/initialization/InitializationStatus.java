// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): the mediation adapters' state after initialization (the stand-in has none).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
