package android.support.v4.media.session

import android.content.Context
import android.os.Bundle
import android.widget.Toast

/**
 * Toast helpers under an obfuscated name.
 */
object b_2 {
    @JvmStatic
    fun s(resId: Int, context: Context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun r(context: Context, duration: Int, text: String) {
        Toast.makeText(context, text, duration).show()
    }

    /** Makes the bundle read its values with the app's class loader. */
    @JvmStatic
    fun v(bundle: Bundle): Bundle = bundle.apply { classLoader = b_2::class.java.classLoader }
}
