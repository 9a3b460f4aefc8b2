package app.audio.effects

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateViewModelFactory
import kotlin.jvm.internal.Lambda

/**
 * Each instance returns the single value chosen by index. Several indices return the same store or
 * the same creation extras.
 */
class ActivityViewModelSupplier(
    private val activity: ComponentActivity,
    private val index: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (index) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            3 -> activity.defaultViewModelCreationExtras
            4 -> activity.viewModelStore
            5 -> activity.defaultViewModelCreationExtras
            // Intent extras are passed as the default arguments, or null when the activity has no
            // intent.
            6 -> SavedStateViewModelFactory(
                activity.application,
                activity,
                activity.intent?.extras,
            )

            7 -> activity.reportFullyDrawn()
            // The activity's own reporter, whose reports call reportFullyDrawn on the activity.
            8 -> activity.fullyDrawnReporter

            // The activity's own dispatcher, which on API 33 and up is hooked to the back invoker.
            9 -> activity.onBackPressedDispatcher
            10 -> activity.viewModelStore
            11 -> activity.defaultViewModelCreationExtras
            12 -> activity.viewModelStore
            13 -> activity.defaultViewModelCreationExtras
            14 -> activity.viewModelStore
            15 -> activity.defaultViewModelCreationExtras
            16 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }

}
