/*
 * Click handler for the third intro page: every mode moves a host IntroActivity to its next page,
 * and other hosts are ignored.
 */
package app.intro

import android.view.View
import com.seltavia.voicerecorder.ui.features.intro.IntroActivity

internal class IntroClickHandler(
    private val fragment: ThirdIntroFragment,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(it: View) {
        when (mode) {
            0 -> (fragment.activity as? IntroActivity)?.goNext()
            else -> (fragment.activity as? IntroActivity)?.goNext()
        }
    }
}
