/*
 * Delayed step for hover-driven menus: when it runs, it acts on the menus and the item captured at
 * construction, not on the state at run time.
 */
package tasks

import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu

// Run after a hover delay: closes the menu shown after the hovered one, then opens the hovered item's submenu.
class DeferredTask(
    @Suppress("unused") private val owner: Any,
    private val next: ShownMenu?,
    private val item: MenuEntry?,
    private val menu: MenuModel,
    private val flags: Int,
    @Suppress("unused") private val closeAll: Boolean
) : Runnable {
    override fun run() {
        // The close is skipped only when next or its menu is null, and it happens whether or not
        // item qualifies below.
        next?.menu?.close(false)
        // Only an enabled item with a submenu goes to performItemAction with the stored flags. A
        // disabled or plain item ends the run after the close.
        if (item != null && item.isEnabled && item.hasSubMenu()) {
            menu.performItemAction(item, flags)
        }
    }
}
