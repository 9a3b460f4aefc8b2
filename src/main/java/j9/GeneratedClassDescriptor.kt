/*
 * Implements SerialDescriptor for a class. addElement fills in the names and optional flags, while
 * element descriptors come from the generated serializer's child serializers. Lookups by index or
 * name read only what has been added so far.
 */
package j9

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.GeneratedSerializer

// Descriptor of a class serialized field by field; elements are added in index order with addElement().
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
class GeneratedClassDescriptor(
    override val serialName: String,
    private val serializer: GeneratedSerializer<*>?,
    override val elementsCount: Int
) : SerialDescriptor {
    val names = ArrayList<String>(elementsCount)
    private val optional = BooleanArray(elementsCount)

    fun addElement(name: String, isOptional: Boolean) {
        // names.size is the index of the element being added, so calls must follow index order; a
        // call past elementsCount overruns the optional array and throws.
        optional[names.size] = isOptional
        names.add(name)
    }

    override val kind: SerialKind get() = StructureKind.CLASS
    override fun getElementName(index: Int): String = names[index]
    /**
     * A linear search; a name that is not found gives UNKNOWN_NAME to decoders.
     */
    override fun getElementIndex(name: String): Int = names.indexOf(name).let { if (it < 0) CompositeDecoder.UNKNOWN_NAME else it }
    override fun isElementOptional(index: Int): Boolean = optional[index]
    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()
    /**
     * Without a serializer, every descriptor lookup throws.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor =
        (serializer ?: throw IndexOutOfBoundsException("$serialName has no element serializers")).childSerializers()[index].descriptor

    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}
