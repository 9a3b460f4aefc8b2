/*
 * Holds a mutex together with a subscriber that may be set later.
 */
package app.session3

import kotlinx.coroutines.sync.Mutex
import subscriber.Subscriber

data class Dependency(
    val mutex : Mutex ,
    var subscriber : Subscriber? = null
)
