package app.ui.recording

import android.view.LayoutInflater
import app.ui.binding2.RecordItemBinding as ActivitySaveResultBinding

/**
 * Function of arity 1 calling ActivitySaveResultBinding.inflate.
 */
class RecordItemInflater : (LayoutInflater) -> ActivitySaveResultBinding {
    companion object {
        val instance: RecordItemInflater = RecordItemInflater()
    }

    override fun invoke(layoutInflater: LayoutInflater): ActivitySaveResultBinding {
        return ActivitySaveResultBinding.inflate(layoutInflater)
    }
}
