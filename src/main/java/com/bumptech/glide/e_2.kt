package com.bumptech.glide

import com.bumptech.glide.util.Preconditions

// Argument checks.
object e_2 {
    @JvmStatic
    fun <T> f(arg: T?, message: String): T = Preconditions.checkNotNull(arg, message)
}
