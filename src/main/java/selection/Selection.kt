/*
 * Declares track-selection candidates, groups and plans with their orderings, plus a Guava
 * ordering of format values. Candidates and groups compare by score alone; plans compare by three
 * keys in turn.
 */
package selection

import com.google.common.collect.Ordering

// Track selection candidates and their orderings.

/** A row of a track table, by its order. */
class Row(@JvmField val order: Int)

/** A candidate track; candidates compare by their score. */
class Candidate(@JvmField val score: Int) : Comparable<Candidate> {
    /**
     * Delegates to compareWith, so sorting and direct calls agree; equal scores give 0.
     */
    override fun compareTo(other: Candidate): Int = compareWith(other)
    fun compareWith(other: Candidate): Int = score.compareTo(other.score)
}

/** A group of tracks; groups compare by their score. */
class Group(@JvmField val score: Int) {
    /**
     * Group is not Comparable, so this method is its only ordering.
     */
    fun compare(other: Group): Int = score.compareTo(other.score)
}

/** Settings of a plan: whether level is compared before rank. */
class PlanParams(@JvmField val levelFirst: Boolean)

/** A way to play a track: its limits, support, level and rank. */
class Plan(
    @JvmField val withinLimits: Boolean,
    @JvmField val supported: Boolean,
    @JvmField val level: Int,
    @JvmField val rank: Int,
    @JvmField val params: PlanParams
) {
    /**
     * Booleans compare false before true, so compareOf(a, b) gives 1 when only a is within limits.
     * Rank decides only when both booleans match.
     */
    companion object {
        /** Plans within limits first, then supported ones, then by rank. */
        @JvmStatic
        fun compareOf(a: Plan, b: Plan): Int =
            compareValuesBy(a, b, { it.withinLimits }, { it.supported }, { it.rank })
    }
}

/** Ordering of format values where -1 (no value) comes first. */
object Policy {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val ordering: Ordering<Int> = Ordering.from(app.diagnostics.SortComparator(5) as Comparator<Int>)
}
