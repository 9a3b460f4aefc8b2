package app.language.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemCardBinding

/**
 * A language row, with the adapter its clicks go back to.
 */
class LanguageViewHolder(val adapter: LanguageAdapter, val binding: ItemCardBinding) :
    RecyclerView.ViewHolder(binding.root)
