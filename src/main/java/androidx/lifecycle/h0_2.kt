package androidx.lifecycle

// androidx.lifecycle's view-model store owner under its compiled name.
typealias h0_2 = ViewModelStoreOwner
