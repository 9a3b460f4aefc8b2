/*
 * Routes every random request to the calling thread's ThreadLocalRandom and keeps no state of its
 * own.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : O8.PlatformRandom() {

    override fun nextLongInRange(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    override fun impl(): Random = ThreadLocalRandom.current()

}
