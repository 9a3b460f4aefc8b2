package app.menuitem

// The support menu item.
typealias CompatMenuItem = androidx.core.internal.view.SupportMenuItem
