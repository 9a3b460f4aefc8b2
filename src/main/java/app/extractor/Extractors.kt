/*
 * A source builds the candidate extractors for a stream as an array.
 */
package app.extractor

// A media extractor; its implementation is itself unless it wraps another.
interface StreamExtractor {
    /**
     * Wrappers override this to expose what they wrap.
     */
    fun getImplementation(): Any = this
}

/** Makes the extractors to try on a stream. */
interface ExtractorSource {
    fun createExtractors(): Array<StreamExtractor>
}
