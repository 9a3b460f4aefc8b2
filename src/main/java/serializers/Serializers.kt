/*
 * Declares the three part serializers for a Triple, and the base of an encoder that writes JSON
 * elements under tags.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

/** The serializers of the three parts of a Triple. */
class TripleSerializer<A, B, C>(
    @JvmField val aSerializer: KSerializer<A>,
    @JvmField val bSerializer: KSerializer<B>,
    @JvmField val cSerializer: KSerializer<C>
)

/** Builds a JSON tree: each element goes under the tag on top of the stack. */
abstract class AbstractJsonTreeEncoder {
    /**
     * The last entry is the top of the stack.
     */
    @JvmField
    val tagStack = ArrayList<Any?>()

    /**
     * Subclasses decide where the element is stored under key.
     */
    abstract fun putElement(key: String, element: JsonElement)
}
