/*
 * Converts VideoEntity to and from a kotlinx.serialization format by element index, much like the
 * audio serializer but with a different field order. The descriptor fixes ten elements at
 * positions 0 to 9, and the decode loop, the encode sequence and childSerializers must all match
 * it. Decoding records each element it reads in a bit mask and requires the six leading elements
 * before it builds the entity.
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
object VideoEntitySerializer : GeneratedSerializer<VideoEntity> {
    /**
     * The 10 must equal the number of addElement calls; true marks the four trailing optional
     * elements.
     */
    override val descriptor = GeneratedClassDescriptor(
        "com.seltavia.voicerecorder.data.local.entities.VideoEntity", this, 10
    ).apply {
        // Element i maps to bit 1 shl i in deserialize's mask; moving a line here changes both.
        addElement("id", false)//0
        addElement("name", false)//1
        addElement("path", false)
        addElement("bytes", false)
        addElement("duration", false)
        addElement("dateAdded", false)
        addElement("isFavorite", true)
        addElement("effect", true)
        addElement("state", true)
        addElement("isDeleted", true)//9
    }

    override fun deserialize(decoder: Decoder): VideoEntity {
        val composite = decoder.beginStructure(descriptor)
        // Bit i is set once element i is read; bytes sets 0x8, state sets 0x100.
        var seen = 0
        var id: Long = 0
        var name: String? = null
        var path: String? = null
        var bytes: Long = 0
        var duration: Long = 0
        var dateAdded: Long = 0
        var isFavorite: Boolean = false
        var effect: AudioEffect? = null
        // Optional locals start at VideoEntity's defaults, so an absent state stays 2.
        var state: Int = 2
        var isDeleted = false
        loop@ while (true) {
            // -1 ends the loop; elements may arrive in any order, and an unknown index throws.
            when (val i = composite.decodeElementIndex(descriptor)) {
                -1 -> break@loop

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
                    bytes = composite.decodeLongElement(descriptor, 3)
                    seen = seen or 0x8
                }
                
                4 -> {
                    duration = composite.decodeLongElement(descriptor, 4)
                    seen = seen or 0x10
                }

                5 -> {
                    dateAdded = composite.decodeLongElement(descriptor, 5)
                    seen = seen or 0x20
                }

                6 -> {
                    isFavorite = composite.decodeBooleanElement(descriptor, 6)
                    seen = seen or 0x40
                }
                
                7 -> {
                    effect = composite.decodeNullableSerializableElement(descriptor, 7, AudioEffect.serializer(), effect)
                    seen = seen or 0x80
                }

                8 -> {
                    state = composite.decodeIntElement(descriptor, 8)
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
        // id, name, path, bytes, duration and dateAdded are required
        if ((seen and 0x3f) != 0x3f) {
            // 0x3f is bits 0 through 5, which are id, name, path, bytes, duration and dateAdded. A
            // record missing bytes gives seen and 0x3f equal to 0x37, so this throws.
            throwMissingFieldException(seen, 0x3f, descriptor)
        }
        // The !! on name and path cannot fail, because the mask check proved that both were read.
        return VideoEntity(id, name!!, path!!, bytes, duration, dateAdded, isFavorite, effect, state, isDeleted)
    }

    override fun serialize(encoder: Encoder, value: VideoEntity) {
        val composite = encoder.beginStructure(descriptor)
        // The six required elements are always written, in descriptor order, before the optional
        // ones.
        composite.encodeLongElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.name)
        composite.encodeStringElement(descriptor, 2, value.path)
        composite.encodeLongElement(descriptor, 3, value.bytes)
        composite.encodeLongElement(descriptor, 4, value.duration)
        composite.encodeLongElement(descriptor, 5, value.dateAdded)
        // Optional fields are skipped when equal to their default unless the format
        // asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.isFavorite) {
            composite.encodeBooleanElement(descriptor, 6, value.isFavorite)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.effect != null) {
            // When the format requests defaults, a null effect is still written through the
            // nullable serializer.
            composite.encodeNullableSerializableElement(descriptor, 7, AudioEffect.serializer(), value.effect)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.state != 2) {
            composite.encodeIntElement(descriptor, 8, value.state)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.isDeleted) {
            composite.encodeBooleanElement(descriptor, 9, value.isDeleted)
        }
        composite.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor: state, at index 8, uses Int, and effect, at index
        // 7, uses the nullable wrapper.
        val nullableEffectSerializer = AudioEffect.serializer().nullable
        return arrayOf(
            Long.serializer(), String.serializer(), String.serializer(), Long.serializer(), Long.serializer(), Long.serializer(), Boolean.serializer(), nullableEffectSerializer, Int.serializer(), Boolean.serializer()
        )
    }

    /**
     * VideoEntity is not generic, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
}
