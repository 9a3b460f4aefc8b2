package app.secondaryextractor

import app.extractor.StreamExtractor

// The extractor tried when the first one does not fit.
class SecondaryExtractor : StreamExtractor
