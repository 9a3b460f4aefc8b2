/*
 * Fetches the owner's view model of saved-state handles, or creates it with a no-argument factory;
 * the handles are kept by key in insertion order.
 */
package androidx.lifecycle

// Gives an owner's view model of saved-state handles.
object SavedStateHandlesAccess {
    @JvmStatic
    fun savedStateHandlesVM(owner: ViewModelStoreOwner): SavedStateHandles = ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory())[SavedStateHandles::class.java]

    /** The saved-state handles of an owner, by key. */
    class SavedStateHandles : ViewModel() {
        @JvmField
        val handles = LinkedHashMap<String, SavedStateHandle>()
    }
}
