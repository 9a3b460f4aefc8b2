package activityresult

import android.content.Intent

// The result an activity sent back: its result code and optional data.
class ActivityResultLike(@JvmField val resultCode: Int, @JvmField val intent: Intent?)
