package androidx.fragment.app

import android.os.Parcel

/** Fragment manager state read back from a parcel. */
class SavedFragmentManagerState(parcel: Parcel)
