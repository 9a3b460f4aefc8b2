package app.actionmode

import android.view.Menu
import android.view.MenuItem
import androidx.core.internal.view.SupportMenu

// Callbacks of an appcompat action mode.
interface ActionModeCallback {
    fun onCreateActionMode2(mode: CompatActionMode, menu: SupportMenu): Boolean
    fun onPrepareActionMode2(mode: CompatActionMode, menu: Menu): Boolean
    fun onActionItemClicked2(mode: CompatActionMode, item: MenuItem): Boolean
    fun onDestroyActionMode2(mode: CompatActionMode)
}
