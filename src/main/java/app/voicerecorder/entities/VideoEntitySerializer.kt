package app.voicerecorder.entities

import app.language.AudioEffect
import app.language.AudioEffectSerializer
import kotlinx.serialization.builtins.nullable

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
        val composite = decoder.c(descriptor)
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
            when (val i = composite.k(descriptor)) {
                -1 -> break@loop

                0 -> {
                    id = composite.m(descriptor, 0)
                    seen = seen or 0x1
                }

                1 -> {
                    name = composite.x(descriptor, 1)
                    seen = seen or 0x2
                }

                2 -> {
                    path = composite.x(descriptor, 2)
                    seen = seen or 0x4
                }

                3 -> {
                    bytes = composite.m(descriptor, 3)
                    seen = seen or 0x8
                }
                
                4 -> {
                    duration = composite.m(descriptor, 4)
                    seen = seen or 0x10
                }

                5 -> {
                    dateAdded = composite.m(descriptor, 5)
                    seen = seen or 0x20
                }

                6 -> {
                    isFavorite = composite.E(descriptor, 6)
                    seen = seen or 0x40
                }
                
                7 -> {
                    // The effect read so far is passed in as the previous value.
                    effect = composite.s(descriptor, 7, AudioEffectSerializer, effect) as AudioEffect?
                    seen = seen or 0x80
                }

                8 -> {
                    state = composite.y(descriptor, 8)
                    seen = seen or 0x100
                }

                9 -> {
                    isDeleted = composite.E(descriptor, 9)
                    seen = seen or 0x200
                }

                else -> throw f9.l(i)
            }
        }

        composite.b(descriptor)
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
        val composite = encoder.c(descriptor)
        composite.x(descriptor, 0, value.id)
        composite.n(descriptor, 1, value.name)
        composite.n(descriptor, 2, value.path)
        // bytes, duration and dateAdded are required, so they are always written.
        composite.x(descriptor, 3, value.bytes)
        composite.x(descriptor, 4, value.duration)
        composite.x(descriptor, 5, value.dateAdded)
        // Optional fields are skipped when equal to their default unless composite.z(descriptor)
        // is true.
        if (composite.z(descriptor) || value.isFavorite) {
            composite.i(descriptor, 6, value.isFavorite)
        }
        if (composite.z(descriptor) || value.effect != null) {
            composite.t(descriptor, 7, AudioEffectSerializer, value.effect)
        }
        if (composite.z(descriptor) || value.state != 2) {
            composite.e(8, value.state, descriptor)
        }
        if (composite.z(descriptor) || value.isDeleted) {
            composite.i(descriptor, 9, value.isDeleted)
        }
        composite.b(descriptor)
    }

    override fun childSerializers(): Array<f9.b_2> {
        val nullableEffectSerializer = AudioEffectSerializer.nullable
        // Entries follow descriptor index order. Only index 7, effect, accepts null.
        return arrayOf(
            j9.Q_2.a, j9.s0_2.a, j9.s0_2.a, j9.Q_2.a, j9.Q_2.a, j9.Q_2.a, j9.f_2.a, nullableEffectSerializer, j9.L_2.a, j9.f_2.a
        )
    }

    override fun typeParametersSerializers() = j9.d0.b
}
