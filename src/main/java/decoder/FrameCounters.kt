package decoder

// Counts of video frames dropped and rendered.
class FrameCounters(@JvmField val droppedFrames: Int, @JvmField val renderedFrames: Int)
