/*
 * Lets accessibility services advance the pager.
 */
package app.pager.next

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2

// Accessibility command: move the pager to the next page.
class NextPageCommand(private val pager: ViewPager2) : AccessibilityViewCommand {
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // When user input is disabled nothing moves, yet true is still returned, reporting the
        // action as handled.
        if (pager.isUserInputEnabled) pager.currentItem = pager.currentItem + 1
        return true
    }
}
