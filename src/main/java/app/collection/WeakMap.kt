package app.collection

// A small array-backed map.
typealias WeakMap<K, V> = androidx.collection.SimpleArrayMap<K, V>
