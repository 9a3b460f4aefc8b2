package text

// String helpers.
object StringHelpers {
    /** The part after the last delimiter, or the whole string when there is none. */
    @JvmStatic
    fun suffixAfter(value: String, delimiter: String): String = value.substringAfterLast(delimiter)
}
