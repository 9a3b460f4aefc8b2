package j9

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

// Helpers of generated serializers: the missing-field error and the empty type-parameter list.
@OptIn(InternalSerializationApi::class)
object d0 {
    @JvmField
    val b: Array<KSerializer<*>> = arrayOf()

    @JvmStatic
    fun i(seen: Int, goldenMask: Int, descriptor: SerialDescriptor): Unit =
        throwMissingFieldException(seen, goldenMask, descriptor)
}

// Serializers of the primitive field types.
object Q_2 { @JvmField val a: KSerializer<Long> = Long.serializer() }
object s0_2 { @JvmField val a: KSerializer<String> = String.serializer() }
object L_2 { @JvmField val a: KSerializer<Int> = Int.serializer() }
object f_2 { @JvmField val a: KSerializer<Boolean> = Boolean.serializer() }
