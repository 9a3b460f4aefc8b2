package versions

/**
 * Checks a file name typed by the user.
 */
object FileNameValidator {
    /** False when the name holds a character a file name cannot: \ / : * ? " < > | */
    @JvmStatic
    fun isSupported(name: String): Boolean = name.none { it in "\\/:*?\"<>|" }
}
