/*
 * Runs the home screen: a list of recordings, entry points to the recording, effect, speech and
 * file screens, and a native ad slot. onCreate builds the adapter and the list, then attaches
 * click handlers. Most feature screens open through the ad-then-launch helper, while settings and
 * premium open directly. onCreate then collects the view model's state and feeds each successful
 * list to the adapter. onResume re-decides the ad every time: it hides the slot when ads are off
 * or the user is premium, and otherwise starts a new native ad request.
 */
package com.seltavia.voicerecorder.ui.features.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads2.AdsHelper
import app.ads2.BaseAdActivity
import app.ads2.CollapsibleNativeAdListener
import premium.AdUtils
import app.audio.effects.ReceiverCallbackAdapter
import app.base.BaseActivity
import app.media.list.MediaListViewModel
import app.media.list.NotificationPermissionObserver
import app.media.list.SuccessState
import app.ui.binding.LifecycleBinding
import app.recordings.ui.RecordingAdapter as MediaListAdapter
import app.utils.PermissionUtils
import app.utils.RecyclerViewSetup
import app.utils.SpacingItemDecoration as SpaceDecoration
import com.bumptech.glide.LifecycleFlows
import com.facebook.appevents.AppUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.seltavia.voicerecorder.R
import app.language.FileItem as RecordMedia
import com.seltavia.voicerecorder.databinding.ActivityHomeBinding
import com.seltavia.voicerecorder.ui.features.premium.PremiumActivity
import com.seltavia.voicerecorder.ui.features.record.RecordAudioActivity
import com.seltavia.voicerecorder.ui.features.selectfile.SelectFileActivity
import com.seltavia.voicerecorder.ui.features.settings.SettingsActivity
import com.seltavia.voicerecorder.ui.features.speech.SpeechToTextActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import modes.ListMode

class HomeActivity : BaseActivity() {
    private val binding by LifecycleBinding(this, ActivityHomeBinding::inflate)

    /**
     * Assigned in onCreate before the state collection that submits lists to it, so the collector
     * always finds it set.
     */
    private lateinit var mediaAdapter: MediaListAdapter

    val viewModel by viewModels<MediaListViewModel> { MediaListViewModel.Factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created with this activity before the content view is set. The instance is not kept in a
        // field.
        NotificationPermissionObserver(this)
        enableEdgeToEdge()
        setContentView(binding.root)

        // The insets padding goes on binding.main, not on the root.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Item clicks reach onMediaClick through a function reference.
        mediaAdapter = MediaListAdapter(
            this,
            ::onMediaClick
        )

        RecyclerViewSetup.setup(binding.rcvAudio, this, mediaAdapter, MARGIN_DP)

        // Removing the layout animation means items appear without the list's entry animation.
        binding.rcvAudio.layoutAnimation = null
        val space = resources.getDimensionPixelOffset(R.dimen.pixel_space)
        // The spacing in pixels comes from a dimension resource, and includeEdge is switched on
        // for the decoration.
        binding.rcvAudio.addItemDecoration(SpaceDecoration(space, 1).apply { includeEdge = true })

        // SelectFileActivity is opened from two places, and only the ListMode differs:
        // ModeSelectFile here, ModeMyRecordings from tvSeeAll.
        AppUtils.setOnSingleClickListener({ BaseAdActivity.showAdThenLaunch(this, SelectFileActivity.newIntent(this, ListMode.ModeSelectFile)) }, binding.recorderSection.itemSoundEffect)
        AppUtils.setOnSingleClickListener({ BaseAdActivity.showAdThenLaunch(this, RecordAudioActivity.createIntent(this, true)) }, binding.recorderSection.llRecord)
        AppUtils.setOnSingleClickListener({ BaseAdActivity.showAdThenLaunch(this, SpeechToTextActivity.newIntent(this, true)) }, binding.recorderSection.itemSpeechToText)
        AppUtils.setOnSingleClickListener({ BaseAdActivity.showAdThenLaunch(this, SelectFileActivity.newIntent(this, ListMode.ModeMyRecordings)) }, binding.tvSeeAll)
        // Settings and premium open with a plain startActivity, without the ad step used by the
        // other entries.
        binding.rateLayout.setOnHomeClick { startActivity(Intent(this, SettingsActivity::class.java)) }
        binding.rateLayout.setOnBtnAction1Click { startActivity(Intent(this, PremiumActivity::class.java)) }

        // States other than SuccessState are ignored, so the list keeps whatever it showed last.
        LifecycleFlows.collectWhileStarted(this, viewModel.uiState) { state ->
            if (state is SuccessState) {
                mediaAdapter.differ.submitList(state.audios)
            }
        }
    }

    private fun onMediaClick(media: RecordMedia) {
        ReceiverCallbackAdapter(1, this, HomeActivity::class.java, "onMediaClick", "onMediaClick(Lapp/language/FileItem;)V", 0, 4).invoke(media)
    }

    /**
     * The given permissions that are granted, checked again every 100 ms while collected, so a
     * grant made in the system settings is seen.
     */
    fun permissionSettingsFlow(permissions: Array<String>): Flow<List<String>> = flow {
        // The loop never ends on its own and stops only when the collector is cancelled. It emits
        // every 100 ms even when nothing changed. For example, with two permissions of which one
        // is granted, each emission is a one-item list.
        while (true) {
            emit(permissions.filter { PermissionUtils.isGranted(this@HomeActivity, it) })
            delay(100)
        }
    }


    override fun onResume() {
        super.onResume()

        // The ads flag is checked first and the premium status second. Either path that shows no
        // ad also clears AdsHelper.nativeAd.
        val isAdEnabled = AdsHelper.adsEnabled
        val native = binding.myTemplateCollapse

        if (isAdEnabled) {
            if (AdUtils.isPremium()) {
                AdsHelper.nativeAd = null
                native.setVisibility(View.GONE)
            } else {
                // Video ads in the native template start muted.
                val videoOptions = VideoOptions.Builder()
                    .setStartMuted(true)
                    .build()
                val admobNativeOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

                // The template layout is set before its parts are reset and before the new ad is
                // requested.
                native.setTemplateType(R.layout.layout_native_admod)
                native.bodyLoader?.f()
                native.headlineLoader?.f()
                native.iconLoader?.c()
                native.callToActionLoader?.f()
                // Empties the media view so an earlier ad's media is gone before the new load.
                native.mediaView?.removeAllViews()
                // The image view is made visible again before loading.
                native.imageLoader?.let { loader ->
                    loader.setVisibility(View.VISIBLE)
                    loader.c()
                }

                // The loaded ad goes straight into the template. CollapsibleNativeAdListener receives the
                // load callbacks for the same template.
                val adLoader = AdLoader.Builder(this@HomeActivity, getString(R.string.NATIVE_ADS_HOME))
                    .forNativeAd { nativeAd ->
                        native.setNativeAd(nativeAd)
                    }
                    .withAdListener(CollapsibleNativeAdListener(native, this@HomeActivity))
                    .withNativeAdOptions(admobNativeOptions)
                    .build()
                // A fresh request goes out on every onResume, so returning to this screen loads
                // another ad.
                adLoader.loadAd(AdRequest.Builder().build())
            }


        } else {
            AdsHelper.nativeAd = null
            native.setVisibility(View.GONE)
        }

        // Set on every onResume. It only hides the template and leaves AdsHelper.nativeAd as it
        // is.
        binding.myTemplateCollapse.setOnCloseAdsClickListener {
            binding.myTemplateCollapse.setVisibility(View.GONE)
        }

    }

    /**
     * MARGIN_DP is the value given to RecyclerViewSetup. With SINGLE_TOP, an existing home
     * instance at the top is reused rather than recreated.
     */
    companion object {
        private const val MARGIN_DP = 12

        /**
         * Home, brought back to the top: the screens above it are closed.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent =
            Intent(context, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
