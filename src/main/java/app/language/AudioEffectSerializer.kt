package app.language

import kotlinx.serialization.KSerializer

// The serializer generated for AudioEffect, under the name the entity serializers use.
object AudioEffectSerializer : KSerializer<AudioEffect> by AudioEffect.serializer()
