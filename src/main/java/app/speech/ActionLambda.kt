/*
 * Routes several function values through one callable whose kind picks the body: kind 0 builds a
 * SpeechPreviewViewModel from CreationExtras, kind 1 returns an item's text, and any other kind
 * returns Unit. Each companion value casts an instance to its typed function without a check, so
 * an argument of the wrong type fails only at the cast inside invoke.
 */
package app.speech

import androidx.lifecycle.viewmodel.CreationExtras
import app.media2.MediaRepository
import app.language.SpeechToTextItem

// One class for several small lambdas; kind selects which one runs
internal class ActionLambda(
    val kind: Int,
) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val extras = p1 as CreationExtras
                // The view model's MediaRepository comes from the container found for these
                // extras.
                val container = com.bumptech.glide.AppComponentProvider.from(extras)
                return SpeechPreviewViewModel(container.mediaRepository as MediaRepository)
            }
            1 -> {
                val it = p1 as SpeechToTextItem
                return it.text
            }
            else -> {
                (p1 as Number).toInt()
                return Unit
            }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val VIEW_MODEL_INITIALIZER: (CreationExtras) -> SpeechPreviewViewModel =
            ActionLambda(0) as (CreationExtras) -> SpeechPreviewViewModel

        @Suppress("UNCHECKED_CAST")
        val ITEM_SELECTOR: (SpeechToTextItem) -> CharSequence =
            ActionLambda(1) as (SpeechToTextItem) -> CharSequence

        /**
         * Kind 2 falls to the else branch, so this consumer always yields Unit.
         */
        @Suppress("UNCHECKED_CAST")
        val UNIT_CONSUMER: (Int) -> Unit = ActionLambda(2) as (Int) -> Unit

    }
}
