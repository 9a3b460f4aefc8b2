/*
 * Singleton function object that inflates the save-result screen binding from a given
 * LayoutInflater.
 */
package app.ui.result

import android.view.LayoutInflater
import app.ui.binding2.ActivitySaveResultBinding

object SaveResultBindingFactory: (LayoutInflater) -> ActivitySaveResultBinding {
    override fun invoke(inflater: LayoutInflater): ActivitySaveResultBinding {
        return ActivitySaveResultBinding.inflate(inflater)
    }

}
