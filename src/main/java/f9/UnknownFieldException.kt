package f9

import kotlinx.serialization.SerializationException

// Thrown when a decoder reports a field index the serializer does not know.
class UnknownFieldException(index: Int) : SerializationException("An unknown field for index $index")
