/*
 * Saved view state built from a parcel; value stays null until it is assigned.
 */
package holder

import android.os.Parcel
import android.view.AbsSavedState

/** Saved view state: the super state read from the parcel, then a nullable value. */
class ValueHolder(parcel: Parcel) : AbsSavedState(parcel) {
    var value: Int? = null
}
