// Stand-in for BlurView (com.github.Dimezis:BlurView is not served by Maven Central): draws no blur, only the given background.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class BlurView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Sets up blurring of [root] behind this view. The stand-in covers it with the facade's
     * background drawable instead.
     */
    fun a(root: ViewGroup): Facade = Facade()

    inner class Facade {
        var backgroundDrawable: Drawable? = null
            set(value) {
                field = value
                background = value
            }
        // Nothing reads this radius, unlike BlurView, which blurs by it.
        var blurRadius = 0f
    }
}
