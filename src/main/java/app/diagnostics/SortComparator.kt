/*
 * Packs many unrelated orderings into one Comparator, with mode choosing the branch. Each branch
 * casts both arguments to one fixed type, so mixing types throws ClassCastException. Several
 * branches swap their operands to get descending order. Modes 8 and 11 build on new instances of
 * this same class using modes 10 and 11. Any mode without its own branch, including negative
 * values, falls through to the Entry/Key name ordering.
 */
package app.diagnostics

import entries.Entry
import entries.Key
import crash.CrashReport
import files.FileConstants
import guard.CrashGuard
import selection.Candidate
import selection.Group
import selection.Plan
import selection.Policy
import selection.Row
import app.sessions.SessionEvent
import geometry.Point
import ordering.ComparatorChain
import ordering.Orders
import java.io.File
import java.util.Collections
import scoring.Score
import lanes.Lane
import lanes.Mark
import items.Item
import records.Record

/** Comparator whose ordering is selected by [mode]. */
class SortComparator(@JvmField val mode: Int) : Comparator<Any> {
    override fun compare(obj1: Any, obj2: Any): Int {
        return when (mode) {
            0 -> {
                val a1 = obj1 as CrashReport
                val a2 = obj2 as CrashReport
                // While CrashGuard blocks ReportUploader, every pair compares as equal, so a
                // stable sort keeps the input order.
                if (CrashGuard.isBlocked(ReportUploader::class.java))
                    return 0
                try {
                    // Newest timestamp first, and a report without a timestamp is placed ahead.
                    // Example: timestamps 5 and 9 give 9.compareTo(5) = 1, so the report with 9
                    // sorts first.
                    a1.timestamp ?: return -1
                    a2.timestamp ?: return 1
                    return a2.timestamp!!.compareTo(a1.timestamp!!)
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ReportUploader::class.java, e)
                    return 0
                }
            }
            1 -> {
                val e1 = obj1 as File
                val e2 = obj2 as File
                // File names in descending lexicographic order.
                return e2.name.compareTo(e1.name)
            }
            2 -> {
                val e1 = obj1 as File
                val e2 = obj2 as File
                // Only the first FileConstants.prefixLength characters are compared, in ascending
                // order. substring throws if a name is shorter than that.
                val name1 = e1.name.substring(0, FileConstants.prefixLength)
                val name2 = e2.name.substring(0, FileConstants.prefixLength)
                return name1.compareTo(name2)
            }
            3 -> {
                // Same newest-first rule as mode 0, but with no CrashGuard gate, so throwables
                // reach the caller.
                val a1 = obj1 as CrashReport
                val a2 = obj2 as CrashReport
                a1.timestamp ?: return -1
                a2.timestamp ?: return 1
                return a2.timestamp!!.compareTo(a1.timestamp!!)
            }
            4 -> {
                val e1 = obj1 as Item
                val e2 = obj2 as Item
                // Descending priority. Example: priorities 3 and 7 give 7 - 3 = 4, so the item
                // with 7 comes first.
                return e2.priority - e1.priority
            }
            5 -> {
                val g1 = obj1 as Int
                val g2 = obj2 as Int
                // -1 sorts before every other value, and the rest sort ascending. Example: [3, -1,
                // 1] becomes [-1, 1, 3].
                return when {
                    g1 == -1 -> when {
                        g2 == -1 -> 0
                        else -> -1
                    }

                    g2 == -1 -> 1
                    else -> g1 - g2
                }
            }
            6 -> {
                val h1 = obj1 as List<Row>
                val h2 = obj2 as List<Row>
                // Lists are ordered by their first row's order, so an empty list throws
                // IndexOutOfBoundsException.
                return h1[0].order.compareTo(h2[0].order)
            }
            7 -> {
                val l1 = obj1 as List<Candidate>
                val l2 = obj2 as List<Candidate>
                // Each list is represented by its largest Candidate under natural ordering.
                // Collections.max throws NoSuchElementException on an empty list.
                return Collections.max(l1)
                    .compareWith(Collections.max(l2))
            }
            8 -> {
                val m1 = obj1 as List<Plan>
                val m2 = obj2 as List<Plan>
                // Chains three keys in this order: the best plan of each list under mode 10, the
                // list sizes, then the best plan of each list under mode 11.
                val max1 = Collections.max(m1, SortComparator(10))
                val max2 = Collections.max(m2, SortComparator(10))
                return ComparatorChain.fromResult(Plan.compareOf(max1, max2))
                    .compareInts(m1.size, m2.size)
                    .compareBy(
                        Collections.max(m1, SortComparator(11)),
                        Collections.max(m2, SortComparator(11)), SortComparator(11)
                    ).result()
            }
            9 -> {
                val i1 = obj1 as List<Group>
                val i2 = obj2 as List<Group>
                return i1[0].compare(i2[0])
            }
            10 -> {
                val b1 = obj1 as Plan
                val b2 = obj2 as Plan
                // Delegates entirely to Plan.compareOf; mode 8 uses this mode to pick each list's
                // maximum.
                return Plan.compareOf(b1, b2)
            }
            11 -> {
                val c1 = obj1 as Plan
                val c2 = obj2 as Plan
                // Whether Policy.ordering is reversed for rank and level depends only on c1's
                // withinLimits and supported flags.
                val b1 = c1.withinLimits && c1.supported
                var comparator = Policy.ordering
                if (!b1)
                    comparator = comparator.reverse()
                // With levelFirst, level is compared first with a reversed Policy.ordering
                // regardless of those flags, then rank, then level again with the chosen
                // comparator.
                return if (c1.params.levelFirst)
                    Orders.start
                        .compareBy(c1.level, c2.level, Policy.ordering.reverse()).compareBy(c1.rank, c2.rank, comparator)
                        .compareBy(c1.level, c2.level, comparator).result()
                else
                    Orders.start.compareBy(c1.rank, c2.rank, comparator)
                        .compareBy(c1.level, c2.level, comparator).result()
            }
            12 -> {
                val d1 = obj1 as SessionEvent
                val d2 = obj2 as SessionEvent
                // Newest createdAt first; an event without createdAt in the first argument sorts
                // ahead.
                d1.createdAt ?: return -1
                d2.createdAt ?: return 1
                return d2.createdAt!!.compareTo(d1.createdAt!!)
            }
            13 -> {
                val j1 = obj1 as Point
                val j2 = obj2 as Point
                // Ascending position, computed by subtraction.
                return (j1.position - j2.position)
            }
            14 -> {
                val k1 = obj1 as Point
                val k2 = obj2 as Point
                // Ascending weight.
                return k1.weight.compareTo(k2.weight)
            }
            15 -> {
                val bytes1 = obj1 as ByteArray
                val bytes2 = obj2 as ByteArray
                // Arrays of different lengths are ordered by length alone, shorter first. Arrays
                // of equal length are ordered by their first differing byte, compared as signed
                // values. Example: [1, -1] versus [1, 2] gives -1 - 2 = -3, so the first array
                // sorts first.
                if (bytes1.size == bytes2.size) {
                    for (i in bytes1.indices) {
                        val l1 = bytes1[i]
                        val l2 = bytes2[i]
                        if (l1 != l2) {
                            return l1 - l2
                        }
                    }
                } else {
                    return (bytes1.size - bytes2.size)
                }
                // Equal lengths and identical bytes mean the arrays are equal.
                return 0
            }
            16 -> {
                val n1 = obj1 as Score
                val n2 = obj2 as Score
                // Descending score value.
                return n2.value.compareTo(n1.value)
            }
            17 -> {
                val o1 = obj1 as Lane
                val o2 = obj2 as Lane
                // Ascending lane index.
                return o1.info.index.compareTo(
                    o2.info.index
                )
            }
            18 -> {
                val p1 = obj1 as Mark
                val p2 = obj2 as Mark
                // Ascending mark time.
                return p1.time.compareTo(p2.time)
            }
            19 -> {
                val q1 = obj1 as Record
                val q2 = obj2 as Record
                // Orders by secondary descending, then label ascending, then detail ascending.
                var compare = q2.secondary.compareTo(q1.secondary)
                if (compare == 0) {
                    compare = q1.label.compareTo(q2.label)
                    if (compare == 0) {
                        compare = q1.detail.compareTo(q2.detail)
                    }
                }
                return compare
            }
            20 -> {
                val r1 = obj1 as Record
                val r2 = obj2 as Record
                // Orders by primary, label and detail, all three descending.
                var compare = r2.primary.compareTo(r1.primary)
                if (compare == 0) {
                    compare = r2.label.compareTo(r1.label)
                    if (compare == 0) {
                        return r2.detail.compareTo(r1.detail)
                    }
                }
                return compare
            }
            21 -> {
                val s1 = obj1 as File
                val s2 = obj2 as File
                // Most recently modified file first.
                return s2.lastModified().compareTo(s1.lastModified())
            }
            else -> {
                // Needs each argument to also be a Key and compares names ascending; otherwise the
                // cast throws.
                val f1 = obj1 as Entry
                val f2 = obj2 as Entry
                return (f1 as Key).name.compareTo((f2 as Key).name)
            }
        }
    }
}
