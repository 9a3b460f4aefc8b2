/*
 * Performs the same inflation as SaveResultBindingFactory, as a separate singleton function from
 * inflater to binding.
 */
package app.ui.result

import android.view.LayoutInflater
import app.ui.binding2.ActivitySaveResultBinding

object SaveResultBindingInflater: (LayoutInflater) -> ActivitySaveResultBinding {
    override fun invoke(inflater: LayoutInflater): ActivitySaveResultBinding {
       return ActivitySaveResultBinding.inflate(inflater)
    }


}
