/*
 * Declares k_2, whose only method c has an empty body, so calling it changes nothing.
 */
package com.google.android.material.datepicker

// A date picker part whose c() does nothing.
class k_2 {
    fun c() {}
}
