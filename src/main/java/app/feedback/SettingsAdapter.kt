/*
 * Backs a RecyclerView in one of two modes, fixed when the adapter is built: settings rows from
 * every MenuOption entry, or cards from a given list of strings. The mode is stored in viewType
 * and used in place of the per-position item type, so view creation and binding both choose and
 * cast the holder class from it. Each bound row gets a single-click SwitchedClickHandler holding a
 * code, this adapter and the bound item. Settings rows that show a value read it at bind time from
 * preferences, package info or the default locale.
 */
package app.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.AppUtils
import com.seltavia.voicerecorder.ui.features.language.LanguageActivity
import com.seltavia.voicerecorder.databinding.ItemSuggestionBinding
import com.seltavia.voicerecorder.databinding.ItemSettingBinding
import app.audio.effects.ReceiverCallbackAdapter
import app.language.MenuOption
import app.prefs.AppPrefs
import ui.util.SwitchedClickHandler
import java.util.Locale

/**
 * Settings list adapter. Two modes:
 *   - VIEW_SETTINGS: the settings menu, one row per [MenuOption].
 *   - VIEW_TAB: a list of strings, each shown as a card.
 */
class SettingsAdapter private constructor(
    val viewType: Int,
    val items: List<Any>,
    val listener: (Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only these two values are ever passed by the constructors. Any other value would fall to the
     * card branch when creating holders but bind nothing.
     */
    private companion object {
        const val VIEW_TAB = 0
        const val VIEW_SETTINGS = 1
    }

    /** Settings menu entry point: one row per MenuOption. */
    constructor(listener: ReceiverCallbackAdapter) : this(VIEW_SETTINGS, MenuOption.entries, listener)

    /** String list entry point: one card per item. */
    constructor(items: List<Any>, listener: ReceiverCallbackAdapter) : this(VIEW_TAB, items, listener)

    /**
     * Both branches return items.size, so the count is the same in either mode.
     */
    override fun getItemCount(): Int = when (viewType) {
        VIEW_SETTINGS -> items.size
        else -> items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            VIEW_SETTINGS -> {
                // These casts hold because onCreateViewHolder builds holders from the same fixed
                // viewType.
                val option = items[position] as MenuOption
                val h = holder as ItemHolder
                h.binding.titleView.setText(option.title)
                // Visibility is set both ways on every bind, because a recycled holder can carry
                // state from another row.
                h.binding.tvValue.visibility = if (option.hasValue) View.VISIBLE else View.GONE
                h.binding.ivDetail.visibility = if (option.hasDetail) View.VISIBLE else View.GONE

                // Settings rows use handler code 10 and pass the MenuOption being bound.
                AppUtils.setOnSingleClickListener(SwitchedClickHandler(10, this@SettingsAdapter, option), h.binding.root)

                if (option.hasValue) {
                    when (option) {
                        MenuOption.Format -> {
                            h.binding.tvValue.text = AppPrefs.current().label
                        }
                        MenuOption.About -> {
                            val ctx = h.itemView.context
                            val version = ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
                            h.binding.tvValue.text = version
                            // Only the About row turns off focus and click on its root, after the
                            // handler above has been set.
                            h.binding.root.setFocusable(false)
                            h.binding.root.setClickable(false)
                        }
                        MenuOption.Language -> {
                            // The label resource is looked up from the default locale's language
                            // code at bind time, so a locale change shows up on the next bind.
                            val label = LanguageActivity.Companion.localeLabelRes(Locale.getDefault().language)
                            h.binding.tvValue.setText(label)
                        }
                        else -> Unit
                    }
                }
            }
            VIEW_TAB -> {
                // In this mode every item must be a String, or the cast throws.
                val data = items[position] as String
                val h = holder as Tab
                h.binding.content.text = data
                // Cards use handler code 9 and pass the string itself, where settings rows use 10
                // and a MenuOption.
                AppUtils.setOnSingleClickListener(SwitchedClickHandler(9, this@SettingsAdapter, data), h.binding.root)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        // The itemType argument is ignored, and the holder class comes only from the adapter's
        // mode.
        return when (viewType) {
            VIEW_SETTINGS -> {
                val binding = ItemSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemHolder(binding)
            }
            else -> {
                val binding = ItemSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                Tab(binding)
            }
        }
    }

    inner class ItemHolder(val binding: ItemSettingBinding) : RecyclerView.ViewHolder(binding.root)

    inner class Tab(val binding: ItemSuggestionBinding) : RecyclerView.ViewHolder(binding.root)
}
