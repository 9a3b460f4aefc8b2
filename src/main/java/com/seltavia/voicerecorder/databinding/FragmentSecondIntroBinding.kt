/*
 * Binds the second onboarding page: icon, image, title, description and a next button. inflate
 * inflates against the parent to get layout params. It adds the root only when attachToParent is
 * true and the parent is non-null, and resolves the five ids once.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.seltavia.voicerecorder.R

/**
 * btnNextOnboarding shares its id name with the first page's button. Each binding looks it up only
 * in its own tree, so the two never collide.
 */
class FragmentSecondIntroBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivIcon: ImageView,
    @JvmField val ivImage: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val tvDescription: TextView,
    @JvmField val btnNextOnboarding: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSecondIntroBinding {
            val view = inflater.inflate(R.layout.fragment_second_intro, parent, false) as ConstraintLayout
            if (attachToParent) parent?.addView(view)
            return FragmentSecondIntroBinding(
                view, view.findViewById(R.id.ivIcon), view.findViewById(R.id.ivImage),
                view.findViewById(R.id.tvTitle), view.findViewById(R.id.tvDescription),
                view.findViewById(R.id.btnNextOnboarding)
            )
        }
    }
}
