package androidx.versionedparcelable

import android.os.Parcel

/** A versioned parcelable read back from a parcel. */
class ParcelImpl(parcel: Parcel)
