/*
 * RecyclerView adapter for the language list. Each row shows a country's name and flag and is
 * checked when its position equals selectedPosition. Clicks on the row or its checkbox go through
 * ItemClickHandler, which updates selectedPosition and refreshes the list.
 */
package app.language.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.language.CountryItem
import com.seltavia.voicerecorder.R
import app.ui.binding2.ItemCardBinding
import com.facebook.appevents.AppUtils

class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * ItemClickHandler casts this to LanguageActivity, so it must be set to that activity before
     * any click.
     */
    var listener: LanguageSelectListener? = null

    /**
     * Starts at 0, so the first row is checked until the user picks another.
     */
    var selectedPosition = 0

    /**
     * Must be assigned before the list is laid out, or getItemCount throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countries: ArrayList<CountryItem>

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            ItemCardBinding.bind(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_language_select, parent, false),
            )
        return LanguageViewHolder(this, binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        holder as LanguageViewHolder
        val country = countries[position]
        val binding = holder.binding
        binding.tvLanguage.text = country.name
        binding.imgFlag.setImageResource(country.flag)
        val adapter = holder.adapter
        // Compares against the holder's current adapter position, so after notifyDataSetChanged
        // exactly the selected row is checked and highlighted.
        binding.cbLanguage.isChecked = adapter.selectedPosition == holder.bindingAdapterPosition
        binding.layoutLanguage.isSelected = adapter.selectedPosition == holder.bindingAdapterPosition
        // Both the whole row and the checkbox select the language
        AppUtils.setOnSingleClickListener(ItemClickHandler(adapter, holder, 0), holder.itemView)
        // Listeners are recreated on every bind, so each always refers to the current holder.
        AppUtils.setOnSingleClickListener(ItemClickHandler(adapter, holder, 1), binding.cbLanguage)
    }

    override fun getItemCount(): Int = countries.size
}
