/*
 * Pairs a list with its selected index and holds that pair in a state flow.
 */
package selection

import kotlinx.coroutines.flow.MutableStateFlow

/** A list with the index of its selected entry, -1 for none. */
data class SelectionState(val list: List<Any?>, val selectedIndex: Int)

/** Holds the selection state of a list. */
class SelectionViewModel {
    /**
     * Starts empty with -1, so no entry is selected until a new state is emitted.
     */
    val uiState = MutableStateFlow(SelectionState(emptyList(), -1))
}
