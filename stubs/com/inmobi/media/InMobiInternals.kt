// Stand-in for InMobi SDK internals (not served under these names): view click handlers that do nothing, as no ad shows.
package com.inmobi.media

import android.view.View

class i9_2 {
    companion object {
        @JvmStatic fun a(owner: i9_2, view: View) {}
    }
}

class s4 {
    companion object {
        @JvmStatic fun a(owner: s4, view: View) {}
    }
}

class u7_2 {
    companion object {
        @JvmStatic fun a(owner: u7_2, view: View) {}
    }
}

class c8_2

class o8_2 {
    companion object {
        @JvmStatic fun a(owner: o8_2, item: c8_2, view: View) {}
    }
}
