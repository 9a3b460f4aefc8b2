package settings

// A set of named values.
class ValueSet(@JvmField val values: Map<String, Any?>)
