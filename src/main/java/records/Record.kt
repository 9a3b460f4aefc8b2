package records

// A record sorted by its primary and secondary values, then its label and detail.
class Record(
    @JvmField val primary: Int,
    @JvmField val secondary: Int,
    @JvmField val label: String,
    @JvmField val detail: String
)
