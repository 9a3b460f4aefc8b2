/*
 * Runnable that runs the script through evaluateJavascript on the holder's field c, ignoring the
 * result.
 */
package app.ads.callbacks;

import android.os.Build;
import android.util.Log;

import com.ironsource.d6_2;

public final class JavascriptInjectionTask implements Runnable {
    public final d6_2 holder;
    public final String script;
    public final String adUnit;

    public JavascriptInjectionTask(d6_2 webViewOwner, String javascript, String unit) {
        this.holder = webViewOwner; this.script = javascript; this.adUnit = unit;
    }

    @Override
    public void run() {
        try {
            holder.c.evaluateJavascript(script, null);
        } catch (Throwable e) {
            Log.e(holder.e, "injectJavaScriptIntoWebView | Error while trying inject JS into external adUnit: " + adUnit + "Android API level: " + Build.VERSION.SDK_INT);
        }
    }
}
