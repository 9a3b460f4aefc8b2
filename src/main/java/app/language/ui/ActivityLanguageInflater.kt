/*
 * Function object that turns a LayoutInflater into the language screen's binding, for code
 * expecting an inflater-to-binding function.
 */
package app.language.ui

import android.view.LayoutInflater
import app.ui.binding2.ActivityLanguageBinding

object ActivityLanguageInflater : (LayoutInflater) -> ActivityLanguageBinding {

    override fun invoke(inflater: LayoutInflater): ActivityLanguageBinding {
        val binding = ActivityLanguageBinding.inflate(inflater)

        return binding
    }
}
