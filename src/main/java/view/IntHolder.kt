/*
 * Saved state for a view that keeps one int next to the parent's state.
 */
package view

import android.os.Parcel
import android.view.AbsSavedState

/** Saved view state: the super state read from the parcel, then an int. */
class IntHolder(parcel: Parcel) : AbsSavedState(parcel) {
    var value = 0
}
