package app.voicerecorder.entities

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// The short names under which the entity serializers call kotlinx.serialization.

internal fun Decoder.c(descriptor: SerialDescriptor): CompositeDecoder = beginStructure(descriptor)
internal fun Encoder.c(descriptor: SerialDescriptor): CompositeEncoder = beginStructure(descriptor)

internal fun CompositeDecoder.k(descriptor: SerialDescriptor) = decodeElementIndex(descriptor)
internal fun CompositeDecoder.m(descriptor: SerialDescriptor, index: Int) = decodeLongElement(descriptor, index)
internal fun CompositeDecoder.x(descriptor: SerialDescriptor, index: Int) = decodeStringElement(descriptor, index)
internal fun CompositeDecoder.y(descriptor: SerialDescriptor, index: Int) = decodeIntElement(descriptor, index)
internal fun CompositeDecoder.E(descriptor: SerialDescriptor, index: Int) = decodeBooleanElement(descriptor, index)
@OptIn(ExperimentalSerializationApi::class)
internal fun <T : Any> CompositeDecoder.s(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T?>, previous: T?) =
    decodeNullableSerializableElement(descriptor, index, deserializer, previous)
internal fun CompositeDecoder.b(descriptor: SerialDescriptor) = endStructure(descriptor)

internal fun CompositeEncoder.x(descriptor: SerialDescriptor, index: Int, value: Long) = encodeLongElement(descriptor, index, value)
internal fun CompositeEncoder.n(descriptor: SerialDescriptor, index: Int, value: String) = encodeStringElement(descriptor, index, value)
internal fun CompositeEncoder.e(index: Int, value: Int, descriptor: SerialDescriptor) = encodeIntElement(descriptor, index, value)
internal fun CompositeEncoder.i(descriptor: SerialDescriptor, index: Int, value: Boolean) = encodeBooleanElement(descriptor, index, value)
@OptIn(ExperimentalSerializationApi::class)
internal fun <T : Any> CompositeEncoder.t(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T?) =
    encodeNullableSerializableElement(descriptor, index, serializer, value)
internal fun CompositeEncoder.b(descriptor: SerialDescriptor) = endStructure(descriptor)

/** Whether optional fields are written even when they hold their default (the format decides; index 0 stands for any). */
@OptIn(ExperimentalSerializationApi::class)
internal fun CompositeEncoder.z(descriptor: SerialDescriptor) = shouldEncodeElementDefault(descriptor, 0)
