/*
 * A null result tells the caller the extension cannot be built.
 */
package app.interop

import app.extractor.StreamExtractor
import java.lang.reflect.Constructor

// Supplies the constructor of an optional extractor extension, or null when the extension is absent.
interface ExtractorConstructorSource {
    fun getExtractorConstructor(): Constructor<out StreamExtractor>?
}
