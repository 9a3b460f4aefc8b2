package app.actionmode

// The appcompat action mode.
typealias CompatActionMode = androidx.appcompat.view.ActionMode
