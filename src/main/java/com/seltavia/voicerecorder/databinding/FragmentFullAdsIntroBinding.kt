package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.cyrivia.ads.nativead.TemplateView
import com.seltavia.voicerecorder.R

class FragmentFullAdsIntroBinding(
    private val rootView: ConstraintLayout,
    @JvmField val myTemplate: TemplateView,
    @JvmField val ivCloseAds: ImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFullAdsIntroBinding {
            val view = inflater.inflate(R.layout.fragment_full_ads_intro, parent, false) as ConstraintLayout
            if (attachToParent) parent?.addView(view)
            return FragmentFullAdsIntroBinding(view, view.findViewById(R.id.my_template), view.findViewById(R.id.iv_close_ads))
        }
    }
}
