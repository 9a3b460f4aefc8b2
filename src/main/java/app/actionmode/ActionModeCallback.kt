/*
 * Declares the four action-mode callbacks: creation gets a SupportMenu, preparation gets a plain
 * Menu, and destruction returns nothing.
 */
package app.actionmode

import android.view.Menu
import android.view.MenuItem
import androidx.core.internal.view.SupportMenu

// Callbacks of an appcompat action mode.
interface ActionModeCallback {
    fun onCreateActionMode(mode: CompatActionMode, menu: SupportMenu): Boolean
    fun onPrepareActionMode(mode: CompatActionMode, menu: Menu): Boolean
    fun onActionItemClicked(mode: CompatActionMode, item: MenuItem): Boolean
    fun onDestroyActionMode(mode: CompatActionMode)
}
