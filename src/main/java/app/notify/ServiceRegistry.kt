/*
 * The app context is computed once, on first access, under synchronized lazy initialisation.
 */
package app.notify

object ServiceRegistry {
    val appContext: Lazy<Any?> = lazy(ServiceProvider.appContextProvider)
}
