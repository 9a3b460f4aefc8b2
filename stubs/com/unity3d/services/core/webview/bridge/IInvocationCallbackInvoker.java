// Stand-in for the Unity Ads SDK (not served by Maven Central): answers a web-view call.
package com.unity3d.services.core.webview.bridge;

public interface IInvocationCallbackInvoker {
    void invokeCallback(Invocation invocation);
}
