// Stand-in for the Unity Ads SDK (not served by Maven Central): told when the ad token is ready.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
