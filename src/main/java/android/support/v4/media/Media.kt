/*
 * Declares the media types that parcels are read back into, plus a rating and a media description
 * whose fields are all public.
 */
package android.support.v4.media

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcel

class MediaBrowserCompat {
    /** A browsable or playable item read back from a parcel. */
    class MediaItem(parcel: Parcel)
}

/** Media metadata read back from a parcel. */
class MediaMetadataCompat(parcel: Parcel)

/**
 * A rating's style and its value as a float.
 */
class RatingCompat(@JvmField val style: Int, @JvmField val value: Float)

/**
 * Every field may be null; frameworkDescription starts null and is set apart from the constructor.
 */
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
    @JvmField var frameworkDescription: Any? = null
}
