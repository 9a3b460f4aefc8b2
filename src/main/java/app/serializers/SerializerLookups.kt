/*
 * Ways to find a serializer for a class: the one generated for it, a fixed map of primitives, one
 * built from type-argument serializers, or an exception. ContextDescriptor gives contextual slots
 * a class-specific identity.
 */
package app.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass
import kotlin.reflect.KType

// Serializer lookups used by the lookup lambdas and ContextualSerializer.

/** The serializer generated for (or built into the library for) this class, or null. */
@OptIn(InternalSerializationApi::class)
internal fun <T : Any> KClass<T>.builtinSerializer(): KSerializer<T>? = serializerOrNull()

/** Serializers of the primitive types and String. */
internal val primitiveSerializers: Map<KClass<*>, KSerializer<out Any>> = mapOf(
    String::class to String.serializer(),
    Char::class to Char.serializer(),
    Double::class to Double.serializer(),
    Float::class to Float.serializer(),
    Long::class to Long.serializer(),
    Int::class to Int.serializer(),
    Short::class to Short.serializer(),
    Byte::class to Byte.serializer(),
    Boolean::class to Boolean.serializer(),
    Unit::class to Unit.serializer(),
)

/** Serializers for the type arguments; null when one is missing and failOnMissing is false. */
internal fun serializersForTypeArguments(module: SerializersModule, types: List<KType>, failOnMissing: Boolean): List<KSerializer<Any?>>? =
    if (failOnMissing) types.map { module.serializer(it) }
    else types.map { module.serializerOrNull(it) ?: return null }

/** The serializer of a generic class for the given type-argument serializers, or null. */
@OptIn(ExperimentalSerializationApi::class)
@Suppress("UNUSED_PARAMETER")
internal fun constructSerializerForGivenTypeArgs(
    kClass: KClass<*>,
    serializers: List<KSerializer<*>>,
    elementClassifier: () -> Any?
): KSerializer<out Any>? =
    try {
        // The false argument asks for the non-nullable serializer of kClass built from the given
        // argument serializers.
        @Suppress("UNCHECKED_CAST")
        serializer(kClass, serializers, false) as KSerializer<out Any>
    } catch (e: SerializationException) {
        // A class with no serializer for these arguments yields null instead of an exception.
        null
    }

/**
 * The Nothing return type lets callers use this in an expression position, for example after the
 * elvis operator. simpleName is null for anonymous classes, so the message then reads 'null'.
 */
internal fun serializerNotRegistered(kClass: KClass<*>): Nothing =
    throw SerializationException("Serializer for class '${kClass.simpleName}' is not found.")

/** A descriptor marked with the class it stands for, so contextual slots of different classes differ. */
@OptIn(ExperimentalSerializationApi::class)
class ContextDescriptor(private val original: SerialDescriptor, @JvmField val kClass: KClass<*>) : SerialDescriptor by original {
    // An original named Contextual for the class User gives "Contextual<User>".
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    // Two descriptors with the same original but different classes are not equal.
    override fun equals(other: Any?): Boolean =
        other is ContextDescriptor && original == other.original && other.kClass == kClass

    // Equal descriptors share kClass and original, so their hashes match as long as equal
    // originals report the same serialName.
    override fun hashCode(): Int = 31 * kClass.hashCode() + serialName.hashCode()
}
