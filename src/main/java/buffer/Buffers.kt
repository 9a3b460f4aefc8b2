/*
 * Declares two classes that are each built from an android.os.Parcel.
 */
package buffer

import android.os.Parcel

/** Buffer metadata read back from a parcel. */
class BufferSlice(parcel: Parcel)

class BufferPool(parcel: Parcel)
