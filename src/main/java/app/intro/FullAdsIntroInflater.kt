package app.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltavia.voicerecorder.databinding.FragmentFullAdsIntroBinding

/**
 * Matches FragmentFullAdsIntroBinding.inflate: inflater, optional parent and the attach-to-parent
 * flag.
 */
private typealias FullAdsIntroInflater = (LayoutInflater, ViewGroup?, Boolean) -> FragmentFullAdsIntroBinding
