package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : O8.a_2() {

    /**
     * nextLong throws IllegalArgumentException unless from < until; until is exclusive.
     */
    override fun d(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    override fun e(): Random = ThreadLocalRandom.current()

}
