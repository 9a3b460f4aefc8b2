package app.accessibility

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

// An accessibility page action (page left/right/up/down) with the system's label.
class PageAction(actionId: Int) : AccessibilityActionCompat(actionId, null)
