/*
 * Supplies one value per index for activity-scoped objects. invoke switches on the index fixed at
 * construction and reads from, or builds on, the wrapped activity on each call. Most indexes
 * return the view model store or the default creation extras. Index 6 builds a
 * SavedStateViewModelFactory from the intent extras, 8 wraps a FullyDrawnReporter whose callback
 * is another instance at index 7, and 9 creates the back-press dispatcher.
 */
package app.audio.effects

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.FullyDrawnReporter
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.SavedStateViewModelFactory
import f.BackPressFallback
import kotlin.jvm.internal.Lambda

class ActivityViewModelSupplier(
    private val activity: ComponentActivity,
    private val index: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Even indexes up to 16 other than 6 and 8 give viewModelStore. Odd ones other than 7 and
        // 9, and any index outside 0 to 16, give the creation extras.
        return when (index) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            3 -> activity.defaultViewModelCreationExtras
            4 -> activity.viewModelStore
            5 -> activity.defaultViewModelCreationExtras
            6 -> SavedStateViewModelFactory(
                activity.application,
                activity,
                activity.intent?.extras,
            )

            // Returns Unit, which lets this index serve as the () -> Unit callback built at index
            // 8.
            7 -> activity.reportFullyDrawn()
            8 -> FullyDrawnReporter(
                activity.reportFullyDrawnExecutor,
                ActivityViewModelSupplier(activity, 7) as () -> Unit
            )

            9 -> OnBackPressedDispatcher(BackPressFallback(activity, 1)).apply {
                // On API 33 and above the dispatcher is also handed to addObserverForBackInvoker,
                // always on the main thread. It runs directly when already there; otherwise it is
                // posted to a main-looper Handler and runs later, after the dispatcher is
                // returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        activity.addObserverForBackInvoker(this)
                    } else {
                        Handler(Looper.getMainLooper()).post {
                            activity.addObserverForBackInvoker(this)
                        }
                    }
                }
            }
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
