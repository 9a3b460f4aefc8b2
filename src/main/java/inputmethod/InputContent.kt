/*
 * Wraps content committed by a keyboard: InputContent holds either the platform object or a compat
 * one, and InputContentImpl forwards each call to InputContentInfo.
 */
package inputmethod

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo
import androidx.annotation.RequiresApi

// Content committed by a keyboard.
class InputContent(@JvmField val impl: Any)

/** The platform's committed-content info (API 25 and later). */
@RequiresApi(25)
class InputContentImpl(private val info: InputContentInfo) {
    /**
     * Asks for temporary read access to the content uri.
     */
    fun requestPermission() = info.requestPermission()
    fun getInfo(): Any = info
    fun getDescription(): ClipDescription = info.description
    fun getContentUri(): Uri = info.contentUri
    fun getLinkUri(): Uri? = info.linkUri
}
