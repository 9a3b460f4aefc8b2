/*
 * Binds one language row in the list: a flag image and a radio button that shows whether the row
 * is the adapter's selected index.
 */
package app.speech

import android.widget.ImageView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.language.LanguageSpeech
import app.ui.binding2.SwitchableLayoutBinding
import click.ItemClickListener

class LanguageViewHolder(
    val adapter: LanguageAdapter,
    val binding: SwitchableLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Flag and name; the row at the adapter's selected index is checked. A tap selects the row.
     */
    fun bind(language: LanguageSpeech) {
        (binding.firstView as ImageView).setImageResource(language.iconRes)
        val name = binding.secondView as RadioButton
        name.text = language.name
        // It is set on every bind, so a recycled row that was checked is unchecked unless its
        // layoutPosition equals selectedIndex.
        name.isChecked = adapter.selectedIndex == layoutPosition
        // A new listener is made on each bind, carrying the adapter, this holder, the row's
        // language and kind 1.
        binding.root.setOnClickListener(ItemClickListener(adapter, this, language, 1))
    }
}
