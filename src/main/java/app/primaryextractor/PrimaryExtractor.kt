package app.primaryextractor

import app.extractor.StreamExtractor

// The extractor tried first.
class PrimaryExtractor : StreamExtractor
