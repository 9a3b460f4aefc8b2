package android.support.v4.media

import android.graphics.Bitmap
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel

class MediaBrowserCompat {
    /** A browsable or playable item read back from a parcel. */
    class MediaItem(parcel: Parcel)
}

/** Media metadata read back from a parcel. */
class MediaMetadataCompat(parcel: Parcel)

class RatingCompat(@JvmField val style: Int, @JvmField val value: Float)

class MediaDescriptionCompat(
    @JvmField val mediaId: String?,
    @JvmField val title: CharSequence?,
    @JvmField val subtitle: CharSequence?,
    @JvmField val description: CharSequence?,
    @JvmField val icon: Bitmap?,
    @JvmField val iconUri: Uri?,
    @JvmField val extras: Bundle?,
    @JvmField val mediaUri: Uri?
) {
    /** The framework description this was made from. */
    @JvmField var i: Any? = null
}

/** Reads a framework media description. */
object a_2 {
    @JvmStatic fun g(d: MediaDescription): String? = d.mediaId
    @JvmStatic fun i(d: MediaDescription): CharSequence? = d.title
    @JvmStatic fun h(d: MediaDescription): CharSequence? = d.subtitle
    @JvmStatic fun c(d: MediaDescription): CharSequence? = d.description
    @JvmStatic fun e(d: MediaDescription): Bitmap? = d.iconBitmap
    @JvmStatic fun f(d: MediaDescription): Uri? = d.iconUri
    @JvmStatic fun d(d: MediaDescription): Bundle? = d.extras
}

object b_2 {
    @JvmStatic fun a(d: MediaDescription): Uri? = d.mediaUri
}
