/*
 * Lists every speech language in a RecyclerView and records the position of the language passed
 * in. Each row is inflated from SwitchableLayoutBinding and handed to LanguageViewHolder together
 * with the adapter itself, which also holds the click callback and both index fields.
 */
package app.speech

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.language.LanguageSpeech
import app.ui.binding2.SwitchableLayoutBinding

class LanguageAdapter(
    selectedLanguage: LanguageSpeech,
    val onItemClick: (LanguageSpeech) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val languages: List<LanguageSpeech> = com.facebook.appevents.SpeechAndPlayerUtils.speechLanguages()
    /**
     * indexOf gives -1 when the given language is not in the list.
     */
    var selectedIndex = languages.indexOf(selectedLanguage)
    var previousIndex = -1

    override fun getItemCount(): Int {
        return languages.size
    }

    /**
     * The cast holds because onCreateViewHolder only creates LanguageViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LanguageViewHolder).bind(languages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding throws a NullPointerException naming the first missing child view
        return LanguageViewHolder(this,
            SwitchableLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
