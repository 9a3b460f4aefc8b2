/*
 * Kinds 0 to 2 yield the first type's classifier, which throws on an empty list; other kinds yield
 * the whole list.
 */
package app.serializers

import kotlin.reflect.KType

internal class SerializerListSupplier(
    private val items: List<KType>,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0, 1, 2 -> items[0].classifier
            3 -> items
            else -> items
        }
    }
}
