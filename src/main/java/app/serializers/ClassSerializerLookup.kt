/*
 * Maps a KClass to a serializer: it tries clazz.builtinSerializer() first, falls back to the
 * primitiveSerializers table, and returns null when both miss. The shared NON_NULL and NULLABLE
 * instances differ only in that the second wraps a found serializer with .nullable.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
internal class ClassSerializerLookup(private val kind: Int) :
    (Any?) -> Any? {

    companion object {
        val NON_NULL = ClassSerializerLookup(0)
        val NULLABLE = ClassSerializerLookup(1)
    }

    override fun invoke(type: Any?): Any? {
        val clazz = type as KClass<Any>
        // Any kind other than 0 takes the nullable branch, not only 1.
        return when (kind) {
            0 -> {
                val builtIn = clazz.builtinSerializer()
                builtIn ?: primitiveSerializers[clazz]
            }
            else -> {
                var serializer: KSerializer<out Any>? = clazz.builtinSerializer()
                if (serializer == null) {
                    serializer = primitiveSerializers[clazz]
                }
                serializer?.nullable
            }
        }
    }
}
