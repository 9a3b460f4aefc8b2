package descriptors

// Serial descriptors as the lazy descriptor builders use them.
typealias SerialDescriptor = kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor marked with the class it stands for. */
typealias PolymorphicHolder = app.serializers.ContextDescriptor

/** Kinds of polymorphic descriptors. */
object PolymorphicKind {
    @JvmField
    val OPEN: kotlinx.serialization.descriptors.SerialKind = kotlinx.serialization.descriptors.PolymorphicKind.OPEN
}

/** A descriptor built from element names and their descriptors. */
class SerialDescriptorImpl(
    @JvmField val elementNames: Array<String>,
    @JvmField val elementDescriptors: Array<SerialDescriptor>
)

/** A descriptor of a generic class, with the descriptors of its type arguments. */
interface SerializerHolder : SerialDescriptor {
    val typeParameters: Array<SerialDescriptor>
}

