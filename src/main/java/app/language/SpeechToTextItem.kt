/*
 * A text entry paired with an end timestamp and a URI path, passable as a Parcelable.
 */
package app.language

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpeechToTextItem(val text: String,val endTimestamp:Long,val uriPath:String): Parcelable
