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

/** A menu bar: where item clicks go (A) and whom to tell to close popups (v). */
class MenuBar {
    @JvmField
    var A: ItemClickListener? = null
    @JvmField
    var v: MenuCallback? = null
}

/** A toolbar and the handler of its menu item clicks (G). */
class MenuToolbar(@JvmField val G: MenuItemHandler)

/** Handles a click on a menu item; true when handled. */
fun interface MenuItemHandler {
    fun a(item: MenuItem?): Boolean
}
