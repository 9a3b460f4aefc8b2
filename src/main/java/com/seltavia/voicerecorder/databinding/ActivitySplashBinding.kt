/*
 * Binding for the splash screen: a root and one inner ConstraintLayout, main.
 * SplashBindingInflater does the inflation and lookup, and its result is returned unchanged.
 */
package com.seltavia.voicerecorder.databinding

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.splash.SplashBindingInflater

class ActivitySplashBinding(private val rootView: ConstraintLayout, @JvmField val main: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySplashBinding = SplashBindingInflater(inflater)
    }
}
