package text

import java.nio.charset.Charset

// Character sets.
object TextCharsets {
    @JvmField
    val UTF_8: Charset = Charsets.UTF_8
}
