package random

import java.util.Random

internal class ThreadLocalRandomProvider : RandomProvider() {
    /**
     * Created on the first get() in each thread, so threads never share a Random.
     */
    val randoms: ThreadLocal<Random> = ThreadLocal.withInitial { Random() }

    // Each thread gets its own Random instance.
    override val random: Random
        get() = randoms.get()
}
