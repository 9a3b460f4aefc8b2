package app.audio.effects

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemCardBinding

/**
 * One effect card of [adapter].
 */
class ItemHolder(val adapter: EffectAdapter, val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root)
