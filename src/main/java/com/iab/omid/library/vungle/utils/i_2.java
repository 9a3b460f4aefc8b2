/*
 * Two overloads drive a web message bridge on a WebView: one hands the WebView, injection name,
 * allowed origins and callback to OmidInjector.inject, and the other removes the web message
 * listener registered under that name.
 */
package com.iab.omid.library.vungle.utils;

import webmessage.OmidCallback;
import webmessage.OmidInjector;

import webviewglue.OmidFeatures;
import webviewglue.WebViewFactory;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

public class i_2 {
    public void a(@NonNull WebView webView, @NonNull String universalJavaScriptInjectionName, @NonNull Set<String> universalJavaScriptInjectionOrigins, @NonNull OmidCallback callback) {
        OmidInjector.inject(webView, universalJavaScriptInjectionName, universalJavaScriptInjectionOrigins, callback);
    }

    public void a(@NonNull WebView webView, @NonNull String universalJavaScriptInjectionName) {
        int mode = OmidInjector.mode;
        // Fails when the WebView does not support message listeners
        if (!OmidFeatures.webMessageListener.isSupported()) {
            throw OmidFeatures.unsupportedOperation();
        }
        // Removal is keyed by the name alone; the origins play no part.
        WebViewFactory.factory.createWebView(webView).removeWebMessageListener(universalJavaScriptInjectionName);
    }
}
