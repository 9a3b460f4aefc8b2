package f9

// Marks a class whose serializer is written out by hand (the entity serializers).
@Target(AnnotationTarget.CLASS)
annotation class f_2

/** The serializer type. */
typealias b_2 = kotlinx.serialization.KSerializer<*>
