package app.voicerecorder.entities

import app.language.AudioEffect
import kotlinx.serialization.ExperimentalSerializationApi

@OptIn(ExperimentalSerializationApi::class)
object VideoEntitySerializer : j9.E_2<VideoEntity> {
    /**
     * Index order differs from AudioEntity: bytes takes index 3 and state moves to index 8.
     */
    override val descriptor = j9.f0_2(
        "com.seltavia.voicerecorder.data.local.entities.VideoEntity", this, 10
    ).apply {
        j("id", false)//0
        j("name", false)//1
        j("path", false)
        j("bytes", false)
        j("duration", false)
        j("dateAdded", false)
        j("isFavorite", true)
        j("effect", true)
        j("state", true)
        j("isDeleted", true)//9
    }

    override fun deserialize(decoder: i9.c_2): VideoEntity {
        val composite = decoder.beginStructure(descriptor)
        // Bit n of seen records that the field at index n was read.
        var seen = 0
        var id: Long = 0
        var name: String? = null
        var path: String? = null
        var bytes: Long = 0
        var duration: Long = 0
        var dateAdded: Long = 0
        var isFavorite: Boolean = false
        var effect: AudioEffect? = null
        // These starting values mirror VideoEntity's defaults, so an optional field that is absent
        // keeps its default.
        var state: Int = 2
        var isDeleted = false
        loop@ while (true) {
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
                    // The effect read so far is passed in as the previous value.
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

                else -> throw f9.l(i)
            }
        }

        composite.endStructure(descriptor)
        // id, name, path, bytes, duration and dateAdded are required
        if ((seen and 0x3f) != 0x3f) {
            // 0x3f is 0b111111, covering indexes 0 to 5. isFavorite, effect, state and isDeleted
            // (bits 6 to 9) may be missing.
            j9.d0.i(seen, 0x3f, descriptor)
        }
        // The !! throws if name or path never arrived.
        return VideoEntity(id, name!!, path!!, bytes, duration, dateAdded, isFavorite, effect, state, isDeleted)
    }

    override fun serialize(encoder: i9.d_2, value: VideoEntity) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.name)
        composite.encodeStringElement(descriptor, 2, value.path)
        // bytes, duration and dateAdded are required, so they are always written.
        composite.encodeLongElement(descriptor, 3, value.bytes)
        composite.encodeLongElement(descriptor, 4, value.duration)
        composite.encodeLongElement(descriptor, 5, value.dateAdded)
        // Optional fields are skipped when equal to their default unless the format
        // asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.isFavorite) {
            composite.encodeBooleanElement(descriptor, 6, value.isFavorite)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.effect != null) {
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

    override fun childSerializers(): Array<f9.b_2> {
        val nullableEffectSerializer = x3.e_2.n(AudioEffect.serializer())
        // Entries follow descriptor index order. Only index 7, effect, accepts null.
        return arrayOf(
            j9.Q_2.a, j9.s0_2.a, j9.s0_2.a, j9.Q_2.a, j9.Q_2.a, j9.Q_2.a, j9.f_2.a, nullableEffectSerializer, j9.L_2.a, j9.f_2.a
        )
    }

    override fun typeParametersSerializers() = j9.d0.b
}
