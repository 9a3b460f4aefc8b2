/*
 * Builds a serializer for a generic class from its type arguments, with p1 as the KClass and p2 as
 * the argument KTypes. Argument serializers are resolved against an empty module.
 * constructSerializerForGivenTypeArgs then combines them with the class, given a
 * SerializerListSupplier over the same types. NULLABLE differs by giving the supplier kind 1 and
 * wrapping the result in .nullable.
 */
package app.serializers

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlin.reflect.KClass
import kotlin.reflect.KType

@Suppress("UNCHECKED_CAST")
internal class ContextualSerializerLookup(private val kind: Int) :
    (Any?, Any?) -> Any? {

    companion object {
        val NON_NULL = ContextualSerializerLookup(0)
        val NULLABLE = ContextualSerializerLookup(1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val clazz = p1 as KClass<Any>
                val args = p2 as List<KType>
                // The !! turns a null result into a NullPointerException.
                val serializers = serializersForTypeArguments(EmptySerializersModule(), args, true)!!
                constructSerializerForGivenTypeArgs(clazz as KClass<*>, serializers, SerializerListSupplier(args, 0))
            }
            else -> {
                val clazz = p1 as KClass<Any>
                val args = p2 as List<KType>
                val serializers = serializersForTypeArguments(EmptySerializersModule(), args, true)!!
                val serializer = constructSerializerForGivenTypeArgs(clazz as KClass<*>, serializers, SerializerListSupplier(args, 1))
                serializer?.nullable
            }
        }
    }
}
