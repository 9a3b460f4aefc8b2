/*
 * Names the appcompat menu classes the menu adapters work with and declares the small holders
 * wired between them. A cascading menu keeps its shown menus and a handler for delayed work. A
 * menu bar keeps an item click listener and a MenuCallback. A toolbar keeps one click handler.
 */
package menu

import android.os.Handler
import android.view.MenuItem
import widgets.ItemClickListener

// Menus as the menu adapters see them.
typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder
typealias MenuEntry = androidx.appcompat.view.menu.MenuItemImpl

/** Told when an item of a menu is chosen, and when a menu's popups must close. */
interface MenuCallback {
    fun onMenuItemSelected(menu: MenuModel, menuItem: MenuItem?): Boolean
    fun dismissPopup(window: MenuModel)
}

/** A cascading popup menu: the menus shown, innermost last, and the handler its delayed work runs on. */
class CascadingMenu(@JvmField val handler: Handler) {
    @JvmField
    val shownMenus: MutableList<ShownMenu> = ArrayList()
}

/** One menu shown by a cascading popup. */
class ShownMenu(@JvmField val menu: MenuModel)

/** A menu bar: where item clicks go and whom to tell to close popups. */
class MenuBar {
    /**
     * Both fields start null and are set from outside, so code that reads them must allow for
     * null.
     */
    @JvmField
    var onMenuItemClickListener: ItemClickListener? = null
    @JvmField
    var menuBuilderCallback: MenuCallback? = null
}

/** A toolbar and the handler of its menu item clicks. */
class MenuToolbar(@JvmField val onMenuItemClickListener: MenuItemHandler)

/** Handles a click on a menu item; true when handled. */
fun interface MenuItemHandler {
    fun onMenuItemClick(item: MenuItem?): Boolean
}
