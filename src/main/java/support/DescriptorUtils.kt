/*
 * Hashes a serialization descriptor by combining its serial name, its type-parameter descriptors
 * and its element names, in that order.
 */
package support

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementNames

// Descriptor helpers.
object DescriptorUtils {
    /** A hash of the descriptor's name, type arguments and element names. */
    @JvmStatic
    fun hashCodeOf(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int {
        var result = descriptor.serialName.hashCode()
        // contentHashCode hashes the array by the descriptors it holds rather than by the array
        // object, so two arrays of equal descriptors add the same value.
        result = 31 * result + typeParameters.contentHashCode()
        // The element names go in as a list, whose hash depends on order, so the same names in
        // another order usually give another result.
        result = 31 * result + descriptor.elementNames.toList().hashCode()
        return result
    }
}
