/*
 * Declares two colour classes that are each built from an android.os.Parcel.
 */
package color

import android.os.Parcel

/** Colour metadata read back from a parcel. */
class ColorSpec(parcel: Parcel)

class ColorRange(parcel: Parcel)
