package app.voicerecorder.entities

import app.language.AudioEffect
import app.language.AudioEffectSerializer
import kotlinx.serialization.builtins.nullable

object AudioEntitySerializer : j9.E_2<AudioEntity> {
    /**
     * Elements marked true are exactly the fields with defaults in AudioEntity. Their indexes must
     * match deserialize, serialize and childSerializers.
     */
    override val descriptor = j9.f0_2(
        "com.seltavia.voicerecorder.data.local.entities.AudioEntity", this, 10
    ).apply {
        j("id", false)//0
        j("name", false)//1
        j("path", false)
        j("state", true)
        j("dateAdded", false)//4
        j("duration", false)//5
        j("lastTimeModified", true)//6
        j("isSample", true)//7
        j("effect", true) // 8
        j("isDeleted", true) // 9
    }

    override fun deserialize(decoder: i9.c_2): AudioEntity {
        val composite = decoder.c(descriptor)
        // Bit n of seen is set once the field at index n has been read.
        var seen = 0
        var id: Long = 0
        var name: String? = null
        var path: String? = null
        // These starting values equal AudioEntity's defaults, so an absent optional field decodes
        // to its default.
        var state: Int = 2
        var dateAdded: Long = 0
        var duration: Long = 0
        var lastTimeModified: Long = 0
        var isSample: Boolean = false
        var effect: AudioEffect? = null
        var isDeleted: Boolean = false
        while (true) {
            when (val i = composite.k(descriptor)) {
                -1 -> break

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
                    state = composite.y(descriptor, 3)
                    seen = seen or 0x8
                }
                
                4 -> {
                    dateAdded = composite.m(descriptor, 4)
                    seen = seen or 0x10
                }

                5 -> {
                    duration = composite.m(descriptor, 5)
                    seen = seen or 0x20
                }

                6 -> {
                    lastTimeModified = composite.m(descriptor, 6)
                    seen = seen or 0x40
                }
                
                7 -> {
                    isSample = composite.E(descriptor, 7)
                    seen = seen or 0x80
                }

                8 -> {
                    // The effect read so far is passed in as the previous value for this field.
                    effect = composite.s(descriptor, 8, AudioEffectSerializer, effect) as AudioEffect?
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
        // id, name, path, dateAdded and duration are required
        if ((seen and 0x37) != 0x37) {
            // 0x37 is 0b110111, covering bits 0, 1, 2, 4 and 5. State, at bit 3, may be absent;
            // reaching here means a required bit is clear.
            j9.d0.i(seen, 0x37, descriptor)
        }
        // The !! throws if name or path was never read.
        return AudioEntity(id, name!!, path!!, state, dateAdded, duration, lastTimeModified, isSample, effect, isDeleted)
    }

    override fun serialize(encoder: i9.d_2, value: AudioEntity) {
        val composite = encoder.c(descriptor)
        composite.x(descriptor, 0, value.id)
        composite.n(descriptor, 1, value.name)
        composite.n(descriptor, 2, value.path)
        // Optional fields are written only when they differ from their default, unless
        // composite.z(descriptor) is true. The defaults here must therefore match AudioEntity's.
        if (composite.z(descriptor) || value.state != 2) {
            composite.e(3, value.state, descriptor)
        }
        composite.x(descriptor, 4, value.dateAdded)
        composite.x(descriptor, 5, value.duration)
        if (composite.z(descriptor) || value.lastTimeModified != 0L) {
            composite.x(descriptor, 6, value.lastTimeModified)
        }
        if (composite.z(descriptor) || value.isSample) {
            composite.i(descriptor, 7, value.isSample)
        }
        if (composite.z(descriptor) || value.effect != null) {
            composite.t(descriptor, 8, AudioEffectSerializer, value.effect)
        }
        if (composite.z(descriptor) || value.isDeleted) {
            composite.i(descriptor, 9, value.isDeleted)
        }
        composite.b(descriptor)
    }

    override fun childSerializers(): Array<f9.b_2> {
        val audioEffectSerializerNull = AudioEffectSerializer.nullable
        // Entries are in descriptor index order. Only index 8, effect, accepts null.
        return arrayOf(
            j9.Q_2.a, j9.s0_2.a, j9.s0_2.a, j9.L_2.a, j9.Q_2.a, j9.Q_2.a, j9.Q_2.a, j9.f_2.a, audioEffectSerializerNull, j9.f_2.a
        )
    }

    override fun typeParametersSerializers() = j9.d0.b
}
