package androidx.fragment.app

import android.os.Parcel

/** Fragment manager state read back from a parcel. */
class b_2(parcel: Parcel)
