package f9

// Short names of kotlinx.serialization's annotation and serializer type.
typealias f_2 = kotlinx.serialization.Serializable
typealias b_2 = kotlinx.serialization.KSerializer<*>
