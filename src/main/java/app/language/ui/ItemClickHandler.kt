/*
 * Click handler for a language row. It marks the clicked row as selected and redraws the list.
 * Then, on the activity's lifecycle scope, it shows the toolbar's right button, may show a blurred
 * loading overlay, and requests a native ad.
 */
package app.language.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.DispatchAction
import app.ads2.AdsHelper
import com.facebook.appevents.ViewVisibility
import config.AdConfigFlags
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.features.language.LanguageActivity
import kotlinx.coroutines.launch

class ItemClickHandler(private val adapter: LanguageAdapter, private val holder: LanguageViewHolder, private val tag: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // If the holder is not bound, this is -1 (RecyclerView.NO_POSITION), which
        // LanguageActionListener treats as no selection.
        adapter.selectedPosition = holder.bindingAdapterPosition
        // Full refresh so the previously checked row is rebound unchecked.
        adapter.notifyDataSetChanged()
        val activity = adapter.listener as LanguageActivity
        activity.lifecycleScope.launch {
            activity.binding.toolbar.setBtnRight1Visibility(true)
            // Incremented on every click, so the blur and ad request run only while the counter
            // stays below 2 after the increment.
            activity.selectedIndex++
            if (activity.selectedIndex < 2) {
                if (AdConfigFlags.isShowLanguageLoading) {
                    val background = activity.window.decorView.background
                    val blurView = activity.binding.blurLoadingAds
                    blurView.a(activity.binding.root)
                        .let { it.backgroundDrawable = background; it.blurRadius = 2f }
                    ViewVisibility.makeVisible(blurView)
                }
                AdsHelper.loadNativeAd(R.string.ad_language, DispatchAction(activity, 8)::invoke, activity, activity.binding.myTemplate, AdsHelper.nativeAdOptions)
            }
        }
    }
}
