/*
 * SerializationException that carries the list of missing field names alongside its message and
 * cause.
 */
package app.serializers

import kotlinx.serialization.SerializationException

public class MissingFieldsException public constructor(
    public val missingFields: List<String>,
    message: String?,
    cause: Throwable?
) : SerializationException(message, cause)
