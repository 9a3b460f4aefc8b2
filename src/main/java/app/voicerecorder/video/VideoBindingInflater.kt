/*
 * Adapts the generated binding's inflate call to a three-argument function, so it can be passed
 * wherever such an inflater function is expected.
 */
package app.voicerecorder.video

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltavia.voicerecorder.databinding.FragmentVideoBinding

object VideoBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentVideoBinding> {

    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentVideoBinding {
        return FragmentVideoBinding.inflate(
            p1, p2, p3
        )
    }
}
