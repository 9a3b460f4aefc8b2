/*
 * A callback that does nothing for every type. The three shared instances differ only by type and
 * serve as default handlers, for example in AlertDialogBuilder.
 */
package app.ui.dialogs

import kotlin.jvm.internal.Lambda

class NoOpLambda(arity: Int, private val type: Int) : Lambda<Unit>(arity), () -> Unit {

    override fun invoke(): Unit = when (type) {
        0 -> Unit
        1 -> Unit
        else -> Unit
    }

    companion object {
        @JvmField
        val DEFAULT_ACTION = NoOpLambda(0, 0)

        @JvmField
        val ALT_ACTION = NoOpLambda(0, 1)

        @JvmField
        val THIRD_ACTION = NoOpLambda(0, 2)
    }
}
