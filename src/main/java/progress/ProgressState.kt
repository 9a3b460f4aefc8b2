package progress

import android.os.Parcel

/** A progress state read back from a parcel. */
class ProgressState(parcel: Parcel)
