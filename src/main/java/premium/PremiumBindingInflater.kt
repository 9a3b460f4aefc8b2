/*
 * Function object that inflates ActivityPremiumBinding from a LayoutInflater, for use wherever
 * such a factory function is expected.
 */
package premium

import android.view.LayoutInflater
import com.seltavia.voicerecorder.databinding.ActivityPremiumBinding

object PremiumBindingInflater : (LayoutInflater) -> ActivityPremiumBinding {
    override fun invoke(p1: LayoutInflater): ActivityPremiumBinding {
       return ActivityPremiumBinding.inflate(p1)
    }

}
