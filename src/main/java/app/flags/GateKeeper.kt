/*
 * Holds one named boolean; as a data class, equality compares both name and value.
 */
package app.flags

data class GateKeeper(val name: String, val value: Boolean)
