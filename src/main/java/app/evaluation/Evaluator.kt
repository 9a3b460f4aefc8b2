package app.evaluation

// Decides by ID3 version and frame id whether a frame is decoded.
typealias Evaluator = androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
