/*
 * Shows short or caller-timed toasts, and points bundles at the app's class loader before their
 * parcelled values are read.
 */
package android.support.v4.media.session

import android.content.Context
import android.os.Bundle
import android.widget.Toast

/**
 * Toast helpers, and the bundle class-loader fix for parcelled media data.
 */
object ToastUtils {
    /**
     * This overload always uses LENGTH_SHORT; the other one takes its duration from the caller.
     */
    @JvmStatic
    fun showToast(resId: Int, context: Context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context, duration: Int, text: String) {
        Toast.makeText(context, text, duration).show()
    }

    /** Makes the bundle read its values with the app's class loader. */
    @JvmStatic
    fun ensureClassLoader(bundle: Bundle): Bundle = bundle.apply { classLoader = ToastUtils::class.java.classLoader }
}
