/*
 * Handles a native template's close button according to its kind.
 */
package adui

import android.view.View
import com.cyrivia.ads.nativead.TemplateViewCollapse

/**
 * The templates' close button: kind 1 tells the collapsible template's listener, any other kind
 * hides the template.
 */
class TemplateClickListener(private val template: View, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 1 casts the template to TemplateViewCollapse, and the cast throws for any other
            // view; a null listener makes the click do nothing.
            1 -> (template as TemplateViewCollapse).closeListener?.onCloseAdsClick()
            else -> template.visibility = View.GONE
        }
    }
}
