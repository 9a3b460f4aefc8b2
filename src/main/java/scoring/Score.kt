package scoring

// A scored value.
class Score(@JvmField val value: Double)
