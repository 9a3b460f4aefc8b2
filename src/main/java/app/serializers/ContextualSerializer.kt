/*
 * Serializer that hands each call to whatever the encoder's or decoder's SerializersModule has
 * registered contextually for kClass. The lookup runs on every call, so the module in use decides
 * the concrete serializer. The serializers array is passed along to that lookup. When nothing is
 * registered, serializerNotRegistered(kClass) runs instead.
 */
package app.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.reflect.KClass

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public class ContextualSerializer<@Suppress("IMPLICIT_NOTHING_AS_TYPE_PARAMETER") T : Any>(
    private val kClass: KClass<T>,
    serializers: Array<KSerializer<*>>
) : KSerializer<T> {
    /**
     * Viewed as a List because getContextual takes the serializers as a list.
     */
    private val serializers: List<KSerializer<*>> = serializers.asList()

    /**
     * A CONTEXTUAL descriptor with no elements; ContextDescriptor wraps it together with kClass.
     */
    private val original = buildSerialDescriptor("kotlinx.serialization.ContextualSerializer", SerialKind.CONTEXTUAL) {}
    override val descriptor: SerialDescriptor = ContextDescriptor(original, kClass)

    override fun deserialize(decoder: Decoder): T {
        val contextual = decoder.serializersModule.getContextual(kClass, serializers)
        // A null lookup result skips decoding and goes straight to the elvis branch.
        return contextual?.deserialize(decoder) ?: serializerNotRegistered(kClass)
    }

    override fun serialize(encoder: Encoder, value: T) {
        val contextual = encoder.serializersModule.getContextual(kClass, serializers)
        return contextual?.serialize(encoder, value) ?: serializerNotRegistered(kClass)
    }
}
