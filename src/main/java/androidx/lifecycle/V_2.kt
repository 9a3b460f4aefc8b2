package androidx.lifecycle

// androidx.lifecycle helpers under their compiled name: g gives the owner's view model of saved-state handles.
object V_2 {
    @JvmStatic
    fun g(owner: ViewModelStoreOwner): SavedStateHandles = ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory())[SavedStateHandles::class.java]

    /** The saved-state handles of an owner, by key. */
    class SavedStateHandles : ViewModel() {
        @JvmField
        val handles = LinkedHashMap<String, SavedStateHandle>()
    }
}
