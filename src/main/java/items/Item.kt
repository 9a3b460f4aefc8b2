package items

// An item with a priority.
class Item(@JvmField val priority: Int)
