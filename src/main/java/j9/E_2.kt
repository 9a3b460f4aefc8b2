package j9

import kotlinx.serialization.KSerializer

// A serializer written in the generated style: it also lists the serializers of its fields.
interface E_2<T> : KSerializer<T> {
    fun childSerializers(): Array<KSerializer<*>>

    fun typeParametersSerializers(): Array<KSerializer<*>> = d0.b
}
