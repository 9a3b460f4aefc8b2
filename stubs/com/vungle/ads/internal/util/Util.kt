// Stand-in for the Vungle SDK (com.vungle:vungle-ads is not served by Maven Central); init always fails, no ad is loaded.
package com.vungle.ads.internal.util

import java.io.InputStream
import java.io.ObjectInputStream

interface m {
    fun provideObjectInputStream(inputStream: InputStream): ObjectInputStream?
}

object n_2 {
    @JvmStatic fun a(inputStream: InputStream): ObjectInputStream = ObjectInputStream(inputStream)
}
