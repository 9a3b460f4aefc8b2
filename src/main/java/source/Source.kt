package source

// A media load: what kind of data it loads.
class LoadData(@JvmField val dataType: Int)

/** A load event. */
class LoadEvent
