/*
 * Supplies the recorder view model factory as a Function0; both kinds return
 * RecorderViewModel.FACTORY, so the two shared instances behave alike.
 */
package app.audio.effects

import kotlin.jvm.internal.Lambda

class DefaultSupplier(
    arity: Int,
    private val kind: Int
) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> RecorderViewModel.FACTORY
            else -> RecorderViewModel.FACTORY
        }
    }

    companion object {
        val primary = DefaultSupplier(0, 0)
        val secondary = DefaultSupplier(0, 1)
    }

}
