/*
 * Names the inflate-function shape that returns the shared intro layout binding used by the third
 * page.
 */
package app.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltavia.voicerecorder.databinding.FragmentFirstIntroBinding

private typealias ThirdIntroInflater = (LayoutInflater, ViewGroup?, Boolean) -> FragmentFirstIntroBinding
