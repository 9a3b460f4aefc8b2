/*
 * prefixLength is a var, so readers see any later change.
 */
package files

// Naming of stored files: names start with a fixed-length prefix.
object FileConstants {
    @JvmField
    var prefixLength: Int = 10
}
