/*
 * Start-up step, shaped as a suspend block taking a scope and a continuation, that sets the JVM
 * default locale from a saved preference and never suspends.
 */
package startup

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import kotlin.coroutines.Continuation

/**
 * Start-up block: the process default locale follows the stored app language ("keyLang").
 */
class ApplyLanguageTask(private val context: Context, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Reads the preferences file named after the package. Without a "keyLang" entry the let is
        // skipped and the current default stays. The stored string is used as a language code, so
        // "fr" gives Locale("fr").
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getString("keyLang", null)
            ?.let { Locale.setDefault(Locale(it)) }
        // Returning Unit rather than the suspension marker tells the caller the block has already
        // finished.
        return Unit
    }
}
