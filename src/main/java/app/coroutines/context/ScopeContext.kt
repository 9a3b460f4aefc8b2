package app.coroutines.context

// The context a coroutine scope runs in.
typealias ScopeContext = kotlin.coroutines.CoroutineContext
