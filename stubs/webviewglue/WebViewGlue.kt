// Stand-in for the WebView feature glue bundled in the Vungle SDK (not served by Maven Central); no WebView feature is reported as supported.
package webviewglue

import android.webkit.WebView

object OmidFeatures {
    @JvmField val webMessageListener = Feature()

    class Feature {
        fun isSupported(): Boolean = false
    }

    @JvmStatic fun unsupportedOperation() =
        UnsupportedOperationException("This method is not supported by the current WebView")
}

object WebViewFactory {
    @JvmField val factory = WebViewFactory

    fun createWebView(webView: WebView) = Adapter(webView)

    class Adapter(val webView: WebView) {
        fun removeWebMessageListener(name: String): Unit = throw OmidFeatures.unsupportedOperation()
    }
}
