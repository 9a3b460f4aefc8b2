package app.actionmode

import android.content.Context
import androidx.appcompat.view.SupportActionModeWrapper

// A platform ActionMode over an appcompat one, remembering the mode it wraps.
class ActionModeWrapper(context: Context, @JvmField val wrappedMode: CompatActionMode) :
    SupportActionModeWrapper(context, wrappedMode)
