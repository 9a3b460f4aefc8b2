/*
 * Wraps keyboard-committed content in the platform InputContentInfo, which is built once at
 * construction from the content URI, its description and an optional link URI.
 */
package adapters

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo
import androidx.annotation.RequiresApi

// Content committed by a keyboard, held in the platform's InputContentInfo (API 25 and later).
@RequiresApi(25)
class PlatformContentInfo(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
    @JvmField
    val info = InputContentInfo(contentUri, description, linkUri)
}
