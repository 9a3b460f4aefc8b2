/*
 * Descriptor holders: element names with descriptors matched to them by index, and a descriptor
 * that exposes the descriptors of its type arguments.
 */
package descriptors

import kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor built from element names and their descriptors. */
class SerialDescriptorImpl(
    @JvmField val elementNames: Array<String>,
    @JvmField val elementDescriptors: Array<SerialDescriptor>
)

/** A descriptor of a generic class, with the descriptors of its type arguments. */
interface SerializerHolder : SerialDescriptor {
    val typeParameters: Array<SerialDescriptor>
}

