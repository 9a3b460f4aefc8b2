// Stand-in for the web-message bridge of the IAB OM SDK as bundled in the Vungle SDK (not served by Maven Central); message listeners are not supported.
package webmessage

import android.webkit.WebView
import webviewglue.OmidFeatures

interface OmidCallback

object OmidInjector {
    @JvmField var mode: Int = 0

    @JvmStatic fun inject(webView: WebView, name: String, origins: Set<String>, callback: OmidCallback): Unit =
        throw OmidFeatures.unsupportedOperation()
}
