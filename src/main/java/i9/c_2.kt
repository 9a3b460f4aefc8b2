package i9

// Short names of kotlinx.serialization's decoder and encoder.
typealias c_2 = kotlinx.serialization.encoding.Decoder
typealias d_2 = kotlinx.serialization.encoding.Encoder
