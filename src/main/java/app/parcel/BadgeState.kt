/*
 * A mutable holder of badge settings. The nullable fields stay null until assigned; number,
 * maxCharacterCount and maxNumber start at -2, alpha at 255 and resId at 0.
 */
package app.parcel

import java.util.Locale

/** The saved look of a badge: colours, text, counts, placement and visibility. */
class BadgeState(@JvmField val kind: Int) {
    var resId = 0
    var backgroundColor: Int? = null
    var textColor: Int? = null
    var textAppearanceResId: Int? = null
    var shapeAppearanceResId: Int? = null
    var shapeAppearanceOverlayResId: Int? = null
    var textShapeAppearanceResId: Int? = null
    var textShapeAppearanceOverlayResId: Int? = null
    /**
     * On the 0 to 255 scale, so 255 is fully opaque.
     */
    var alpha = 255
    var text: String? = null
    var number = -2
    var maxCharacterCount = -2
    var maxNumber = -2
    var contentDescription: String? = null
    var contentDescriptionNumberless: String? = null
    var contentDescriptionQuantityRes = 0
    var gravity: Int? = null
    var horizontalPadding: Int? = null
    var verticalPadding: Int? = null
    var horizontalOffsetWithoutText: Int? = null
    var verticalOffsetWithoutText: Int? = null
    var horizontalOffsetWithText: Int? = null
    var verticalOffsetWithText: Int? = null
    var largeFontVerticalOffset: Int? = null
    var additionalHorizontalOffset: Int? = null
    var additionalVerticalOffset: Int? = null
    /**
     * Starts true, unlike the other nullable fields, which start null.
     */
    var isVisible: Boolean? = true
    var numberLocale: Locale? = null
    /**
     * Nullable, so unset stays distinct from false.
     */
    var autoAdjustToBounds: Boolean? = null
}
