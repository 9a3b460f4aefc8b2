package x3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

// Gives the nullable form of a serializer.
object e_2 {
    @JvmStatic
    fun <T : Any> n(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}
