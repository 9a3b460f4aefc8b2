package connection

import okhttp3.Handshake

// A connection and its TLS handshake, null until the handshake is done.
class CertHolder(@JvmField var handshake: Handshake?)
