package app.ads2

import com.google.android.gms.ads.AdListener

/**
 * A listener that ignores every ad event; set on a banner before it is destroyed.
 */
class EmptyAdListener : AdListener()
