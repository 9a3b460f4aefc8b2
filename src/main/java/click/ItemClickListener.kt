/*
 * Runs one of two actions chosen by kind. Kind 0 either finishes the activity or invokes a
 * callback. Any other kind moves a language list's selection to the clicked row.
 */
package click

import app.language.LanguageSpeech

import app.speech.LanguageAdapter
import app.speech.LanguageViewHolder

import android.view.View

import app.base.BaseActivity

import kotlin.jvm.internal.Ref

// The kind selects which action is run for the captured values.
class ItemClickListener : View.OnClickListener {
    val owner: Any
    val holder: Any
    val item: Any
    val kind: Int

    constructor(owner: Any, holder: Any, item: Any, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.holder = holder
        this.item = item
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val isCloseApp = owner as Ref.BooleanRef
                val activity = holder as BaseActivity
                val showAds = item as kotlin.jvm.functions.Function0<*>
                // The flag is read from the BooleanRef when the click happens, so changes made
                // after construction take effect.
                if (isCloseApp.element) {
                    activity.finish()
                } else {
                    showAds.invoke()
                }
            }
            else -> {
                val adapter = owner as LanguageAdapter
                val viewHolder = holder as LanguageViewHolder
                val language = item as LanguageSpeech
                // The old index is saved first so both rows redraw. Moving from row 2 to row 5
                // notifies 2, then 5. The callback then receives the language.
                adapter.previousIndex = adapter.selectedIndex
                adapter.selectedIndex = viewHolder.layoutPosition
                adapter.notifyItemChanged(adapter.previousIndex)
                adapter.notifyItemChanged(adapter.selectedIndex)
                adapter.onItemClick.invoke(language)
            }
        }
    }
}
