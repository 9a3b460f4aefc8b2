/*
 * Entry carries nothing of its own; Key adds only a name.
 */
package entries

// An entry of a list, and the named kind of entry that lists sort by name.
open class Entry

class Key(@JvmField val name: String) : Entry()
