package app.entries

// A key with its value.
typealias KeyValueEntry = Map.Entry<*, *>
