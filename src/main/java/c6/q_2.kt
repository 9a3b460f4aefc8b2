package c6

import d6.e_2
import java.io.IOException
import java.io.OutputStream

// Encodes events as UTF-8 JSON.
class q_2 {
    @Throws(IOException::class)
    fun D(event: e_2, stream: OutputStream) {
        stream.write(event.fields.toString().toByteArray(Charsets.UTF_8))
    }

    companion object {
        @JvmField
        val a = q_2()
    }
}
