package mathutils

/** A percentage as a progress bar value from 0 to 100; NaN gives 0. */
fun Float.toProgress(): Int = toInt().coerceIn(0, 100)
