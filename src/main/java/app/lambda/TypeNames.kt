/*
 * Builds a readable type string from a TypeReference; the wrapper flag is never read.
 */
package app.lambda

import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KClass

/** The type as written in Kotlin, e.g. "kotlin.collections.List<out kotlin.String>?". */
internal fun TypeReference.asTypeString(@Suppress("UNUSED_PARAMETER") convertPrimitiveToWrapper: Boolean): String {
    // qualifiedName is null for local or anonymous classes, and the classifier may not be a class
    // at all, so toString is the fallback.
    val name = (classifier as? KClass<*>)?.qualifiedName ?: classifier.toString()
    val args = if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">") { SwitchLambda(null, 19)(it) as String }
    return name + args + if (isMarkedNullable) "?" else ""
}
