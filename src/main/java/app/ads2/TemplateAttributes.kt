/*
 * Exposes the TemplateView styleable index array used to read template attributes.
 */
package app.ads2

import com.seltavia.voicerecorder.R

object TemplateAttributes {
    /**
     * Indexes: 0 background, 1 primary colour, 2 template layout.
     */
    @JvmField
    val templateView: IntArray = R.styleable.TemplateView
}
