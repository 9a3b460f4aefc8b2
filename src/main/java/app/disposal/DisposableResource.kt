package app.disposal

// A resource released on dispose.
typealias DisposableResource = kotlinx.coroutines.DisposableHandle
