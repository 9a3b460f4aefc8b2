package compat

import android.content.ClipDescription
import android.net.Uri

// Content committed by a keyboard (content uri, its description and an optional link), for API levels before 25.
class CompatContentInfo(
    @JvmField val contentUri: Uri,
    @JvmField val description: ClipDescription,
    @JvmField val linkUri: Uri?,
    @Suppress("unused") flags: Int
)
