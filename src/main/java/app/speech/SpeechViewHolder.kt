/*
 * Holds a simple-text row binding and its adapter; it sets no views itself.
 */
package app.speech

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemSimpleTextBinding

class SpeechViewHolder(
    val adapter: SpeechAdapter,
    val binding: ItemSimpleTextBinding
) : RecyclerView.ViewHolder(binding.root)
