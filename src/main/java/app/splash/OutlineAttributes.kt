/*
 * Exposes the TextViewOutline styleable array as a static Java field.
 */
package app.splash

import com.seltavia.voicerecorder.R

object OutlineAttributes {
    /**
     * Indexes: 0 shadow colour, 1 shadow dx, 2 shadow dy, 3 shadow radius, 4 outline colour,
     * 5 outline size.
     */
    @JvmField
    val textViewOutline: IntArray = R.styleable.TextViewOutline
}
