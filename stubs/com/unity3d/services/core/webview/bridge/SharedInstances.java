// Stand-in for the Unity Ads SDK (not served by Maven Central): the shared web-view bridge; with no web view the answer goes nowhere.
package com.unity3d.services.core.webview.bridge;

public final class SharedInstances {
    private SharedInstances() {
    }

    public static void a(Invocation invocation) {
    }
}
