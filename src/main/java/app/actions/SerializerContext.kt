package app.actions

import kotlinx.serialization.PolymorphicSerializer
import kotlin.reflect.KClass

/** The class a polymorphic serializer is for. */
internal val PolymorphicSerializer<*>.context: KClass<*> get() = baseClass
