package geometry

// A sample point: its position and weight.
class Point(@JvmField val position: Int, @JvmField val weight: Float)
