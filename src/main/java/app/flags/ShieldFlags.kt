/*
 * A mutable process-wide switch, off by default, visible to Java as a field.
 */
package app.flags

// Whether crash shielding is on.
object ShieldFlags {
    @JvmField
    var enabled: Boolean = false
}
