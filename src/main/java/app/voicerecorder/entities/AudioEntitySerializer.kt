/*
 * Converts AudioEntity to and from a kotlinx.serialization format by element index. The descriptor
 * fixes ten element names at positions 0 to 9, and deserialize, serialize and childSerializers
 * must all follow that order. Decoding reads elements in whatever order the format supplies, keeps
 * them in locals and marks each one in a bit mask, then checks the mask against the required
 * elements before it builds the entity.
 */
package app.voicerecorder.entities

import app.language.AudioEffect
import f9.UnknownFieldException
import j9.GeneratedClassDescriptor
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AudioEntitySerializer : GeneratedSerializer<AudioEntity> {
    /**
     * The 10 is the element count and must equal the number of addElement calls; the boolean marks
     * elements that may be absent.
     */
    override val descriptor = GeneratedClassDescriptor(
        "com.seltavia.voicerecorder.data.local.entities.AudioEntity", this, 10
    ).apply {
        // Element i maps to bit 1 shl i in deserialize's mask, so reordering these lines changes
        // both the indices and the mask values.
        addElement("id", false)//0
        addElement("name", false)//1
        addElement("path", false)
        addElement("state", true)
        addElement("dateAdded", false)//4
        addElement("duration", false)//5
        addElement("lastTimeModified", true)//6
        addElement("isSample", true)//7
        addElement("effect", true) // 8
        addElement("isDeleted", true) // 9
    }

    override fun deserialize(decoder: Decoder): AudioEntity {
        val composite = decoder.beginStructure(descriptor)
        // Bit i is set once element i is read; id sets 0x1, effect sets 0x100.
        var seen = 0
        var id: Long = 0
        var name: String? = null
        var path: String? = null
        // Optional locals start at AudioEntity's defaults, so an absent state stays 2.
        var state: Int = 2
        var dateAdded: Long = 0
        var duration: Long = 0
        var lastTimeModified: Long = 0
        var isSample: Boolean = false
        var effect: AudioEffect? = null
        var isDeleted: Boolean = false
        while (true) {
            // -1 means no elements remain; an index outside 0 to 9 is rejected.
            when (val i = composite.decodeElementIndex(descriptor)) {
                -1 -> break

                0 -> {
                    id = composite.decodeLongElement(descriptor, 0)
                    seen = seen or 0x1
                }

                1 -> {
                    name = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }

                2 -> {
                    path = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }

                3 -> {
                    state = composite.decodeIntElement(descriptor, 3)
                    seen = seen or 0x8
                }
                
                4 -> {
                    dateAdded = composite.decodeLongElement(descriptor, 4)
                    seen = seen or 0x10
                }

                5 -> {
                    duration = composite.decodeLongElement(descriptor, 5)
                    seen = seen or 0x20
                }

                6 -> {
                    lastTimeModified = composite.decodeLongElement(descriptor, 6)
                    seen = seen or 0x40
                }
                
                7 -> {
                    isSample = composite.decodeBooleanElement(descriptor, 7)
                    seen = seen or 0x80
                }

                8 -> {
                    effect = composite.decodeNullableSerializableElement(descriptor, 8, AudioEffect.serializer(), effect)
                    seen = seen or 0x100
                }

                9 -> {
                    isDeleted = composite.decodeBooleanElement(descriptor, 9)
                    seen = seen or 0x200
                }

                else -> throw UnknownFieldException(i)
            }
        }

        composite.endStructure(descriptor)
        // id, name, path, dateAdded and duration are required
        if ((seen and 0x37) != 0x37) {
            // 0x37 is 0x1+0x2+0x4+0x10+0x20, the bits for id, name, path, dateAdded and duration.
            // A record with no duration leaves 0x20 clear, so seen and 0x37 gives 0x17 and this
            // throws.
            throwMissingFieldException(seen, 0x37, descriptor)
        }
        // The !! cannot fail after the mask check, which proves that name and path were decoded.
        return AudioEntity(id, name!!, path!!, state, dateAdded, duration, lastTimeModified, isSample, effect, isDeleted)
    }

    override fun serialize(encoder: Encoder, value: AudioEntity) {
        // Elements are written in descriptor order, and the five required ones are written
        // unconditionally.
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.name)
        composite.encodeStringElement(descriptor, 2, value.path)
        // Optional fields are written only when they differ from their default, unless
        // the format asks for defaults. The defaults here must therefore match AudioEntity's.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.state != 2) {
            composite.encodeIntElement(descriptor, 3, value.state)
        }
        composite.encodeLongElement(descriptor, 4, value.dateAdded)
        composite.encodeLongElement(descriptor, 5, value.duration)
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.lastTimeModified != 0L) {
            composite.encodeLongElement(descriptor, 6, value.lastTimeModified)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.isSample) {
            composite.encodeBooleanElement(descriptor, 7, value.isSample)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.effect != null) {
            // When the format requests defaults, a null effect is still written through the
            // nullable serializer.
            composite.encodeNullableSerializableElement(descriptor, 8, AudioEffect.serializer(), value.effect)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.isDeleted) {
            composite.encodeBooleanElement(descriptor, 9, value.isDeleted)
        }
        composite.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One serializer for each element in descriptor order; effect uses the nullable wrapper
        // because the field accepts null.
        val audioEffectSerializerNull = AudioEffect.serializer().nullable
        return arrayOf(
            Long.serializer(), String.serializer(), String.serializer(), Int.serializer(), Long.serializer(), Long.serializer(), Long.serializer(), Boolean.serializer(), audioEffectSerializerNull, Boolean.serializer()
        )
    }

    /**
     * AudioEntity is not generic, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
}
