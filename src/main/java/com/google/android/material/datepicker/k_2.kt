package com.google.android.material.datepicker

// A date picker part under its compiled name.
class k_2 {
    fun c() {}
}
