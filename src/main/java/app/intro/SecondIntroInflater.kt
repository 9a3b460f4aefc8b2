/*
 * Names the inflate-function shape that returns the second intro page's binding.
 */
package app.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltavia.voicerecorder.databinding.FragmentSecondIntroBinding

private typealias SecondIntroInflater = (LayoutInflater, ViewGroup?, Boolean) -> FragmentSecondIntroBinding
