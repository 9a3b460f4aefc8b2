/*
 * Pairs a string id with an integer label.
 */
package label

class LabelEntry(@JvmField val id: String, @JvmField val label: Int)
