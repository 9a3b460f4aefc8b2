/*
 * Wraps ActivitySaveResultBinding.inflate as a (LayoutInflater) -> binding function object, so it
 * can be passed wherever such a factory is expected.
 */
package app.ui.recording

import android.view.LayoutInflater
import app.ui.binding2.ActivitySaveResultBinding

/**
 * The super constructor describes the referenced function: arity 1, owner
 * ActivitySaveResultBinding, name inflate and its JVM signature.
 */
class RecordItemInflater : kotlin.jvm.internal.FunctionReferenceImpl(
    1,
    ActivitySaveResultBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lapp/ui/binding2/ActivitySaveResultBinding;",
    0
), (LayoutInflater) -> Any? {
    companion object {
        val instance: RecordItemInflater = RecordItemInflater()
    }

    override fun invoke(layoutInflater: LayoutInflater): ActivitySaveResultBinding {
        return ActivitySaveResultBinding.inflate(layoutInflater)
    }
}
