/*
 * Subclasses attach the fragment through fragmentManager into the holder's container view.
 */
package app.pager

import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentViewHolder

// A pager page source that puts its fragment into a holder's container once the holder is attached.
abstract class Tab(val fragmentManager: FragmentManager) {
    abstract fun placeFragment(holder: FragmentViewHolder)
}
