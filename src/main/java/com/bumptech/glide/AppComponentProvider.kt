/*
 * Fetches the application's appComponent from a view model's CreationExtras.
 */
package com.bumptech.glide

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.seltavia.voicerecorder.app.RecordApplication
import di.AppComponent

/**
 * Reaches the app's shared objects from a view model's creation extras.
 */
object AppComponentProvider {
    /**
     * Casts the APPLICATION_KEY entry, so a missing entry or an Application of another class
     * throws instead of returning.
     */
    @JvmStatic
    fun from(extras: CreationExtras): AppComponent =
        (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as RecordApplication).appComponent
}
