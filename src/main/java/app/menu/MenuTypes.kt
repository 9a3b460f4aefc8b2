package app.menu

// The support menu and the platform wrappers around support menus and items.
typealias CompatMenuBuilder = androidx.core.internal.view.SupportMenu
typealias MenuWrapper = androidx.appcompat.view.menu.MenuWrapperICS
typealias MenuItemWrapper = androidx.appcompat.view.menu.MenuItemWrapperICS
