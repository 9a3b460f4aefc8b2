// Stand-in for the Unity Ads SDK (not served by Maven Central): a call from the SDK's web view; none is ever made.
package com.unity3d.services.core.webview.bridge;

public class Invocation {
}
