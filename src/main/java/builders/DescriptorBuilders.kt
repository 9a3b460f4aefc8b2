/*
 * Java-callable bridge to kotlinx.serialization's buildSerialDescriptor, which builds descriptors
 * of any kind. That function is internal API, hence the opt-in.
 */
package builders

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

// Descriptor building.
object DescriptorBuilders {
    /**
     * typeParameters is spread into the varargs. builder receives the ClassSerialDescriptorBuilder
     * receiver as a plain argument, and its return value is ignored.
     */
    @JvmStatic
    @OptIn(InternalSerializationApi::class)
    fun buildSerialDescriptor(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: (Any?) -> Any?
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters) { builder(this as ClassSerialDescriptorBuilder) }
}
