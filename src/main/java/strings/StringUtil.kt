/*
 * Appends a value and then a suffix to a caller's StringBuilder and returns the builder's full
 * text.
 */
package strings

// String building.
object StringUtil {
    /**
     * The builder keeps the appended text, and a null value appends "null".
     */
    @JvmStatic
    fun concat(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()
}
