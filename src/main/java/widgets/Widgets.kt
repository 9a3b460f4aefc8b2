/*
 * Listener contracts between a menu bar and its menus: one for item clicks and one for the pointer
 * moving over items.
 */
package widgets

import menu.MenuEntry
import menu.MenuModel

// Receives menu item clicks from a menu bar.
interface ItemClickListener

/** Told when the pointer enters or leaves a menu item. */
interface ItemHoverListener {
    fun cancelPendingCallbacks(key: MenuModel, recipient: MenuEntry?)
    fun postDelayedDispatch(recipient: MenuModel, delivery: MenuEntry?)
}
