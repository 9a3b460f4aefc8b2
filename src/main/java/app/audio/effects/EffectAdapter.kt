/*
 * Lists audio effects in a RecyclerView, tracks which one is selected and gates locked effects
 * behind a rewarded ad. select applies an unlocked effect at once. For a locked one it stores the
 * effect as pending, registers this adapter with the rewarded ad manager and shows the ad. The
 * reward callback, or the paths with no ad, call applyPending, which changes the flags and runs
 * select again. Binding reads the same flags and selected position to set iconView and the
 * selection marker, and row clicks go through MenuActionHandler.
 */
package app.audio.effects

import app.recordings.ui.MenuActionHandler
import app.ads2.AdsHelper
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.imageview.ShapeableImageView
import com.seltavia.voicerecorder.R
import data.UriFactory
import app.ui.binding2.ItemCardBinding
import app.ui.LoadingDialog
import app.language.AudioEffect
import app.flags.FeatureFlags
import java.lang.ref.WeakReference
import java.util.Locale
import premium.AdUtils
import app.ads3.PaidEventListener
import ads.RewardAdManager as RewardedAdManager
import app.views.ViewLookup

class EffectAdapter(val activity: AppCompatActivity, private val onEffectSelected: (AudioEffect) -> Unit) :
    RecyclerView.Adapter<ItemHolder>(), OnUserEarnedRewardListener {

    /**
     * Starts at 0, so the first item shows as selected before any click, and selecting item 0
     * again returns early.
     */
    private var selectedPosition = 0
    /**
     * Set together with pendingPosition for a locked choice and cleared together on a successful
     * select; applyPending acts only when both are set.
     */
    private var pendingEffect: AudioEffect? = null
    private var pendingPosition: Int? = null
    var effects = listOf<AudioEffect>()
    private val unlockedIds = FeatureFlags(1)
    private val rewardDialog by lazy {
        LoadingDialog(activity)
    }

    fun select(position: Int, effect: AudioEffect) {
        // Tapping the already selected item does nothing, and no ad is offered.
        if (selectedPosition == position) return
        if (unlockedIds.isEnabled(effect.id)) {
            pendingEffect = null
            pendingPosition = null
            selectedPosition = position
            // Rebinds every row so the old selection hides its subtitle view and the new one shows
            // it.
            notifyDataSetChanged()
            onEffectSelected(effect)
        } else {
            // Locked effect: remember it and offer a rewarded ad to unlock it
            pendingEffect = effect
            pendingPosition = position
            val hostActivity = activity
            // The ad is offered only when rewards are enabled, the user is not premium and the
            // show count is below its cap; otherwise the effect is applied with no ad.
            if (AdsHelper.isRewardEnabled && !AdUtils.isPremium() && AdsHelper.rewardShowCount < AdsHelper.rewardMaxCount) {
                rewardDialog.show()
                RewardedAdManager.effectAdapter = this
                RewardedAdManager.activityRef = WeakReference(hostActivity)
                RewardedAdManager.earnedRewardListener = this
                val rewardedAd = RewardedAdManager.rewardedAd
                if (rewardedAd != null) {
                    rewardedAd.setOnPaidEventListener(PaidEventListener(hostActivity, 1))
                    // The ad is shown one second after the loading dialog appears, with this
                    // adapter as the reward listener.
                    Handler(Looper.getMainLooper()).postDelayed({
                        RewardedAdManager.showAd(hostActivity, this, this)
                    }, 1000)
                } else {
                    // With no ad loaded, the effect is applied right away and showOnLoad is set on
                    // the manager.
                    applyPending()
                    RewardedAdManager.showOnLoad = true
                }
            } else {
                applyPending()
            }
        }
    }

    fun applyPending() {
        rewardDialog.dismiss()
        val effect = pendingEffect
        val position = pendingPosition
        if (effect != null && position != null) {
            // Removing the id before calling select again changes what isEnabled reports for it,
            // and select then takes its path from that result. The pending position was never made
            // the selected one, so select does not return early.
            unlockedIds.flags.remove(effect.id)
            this.select(position, effect)
        }
    }

    override fun getItemCount(): Int {
        return effects.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val itemHolder: ItemHolder = holder
        val effect = effects[position]
        val binding = itemHolder.binding
        // The title is looked up by the device language code, falling back to English when the map
        // has no entry for it.
        binding.titleView.text = effect.title[Locale.getDefault().language] ?: effect.title[Locale.ENGLISH.language]
        // iconView is shown for effects whose id isEnabled reports false, the same test select
        // uses to decide whether to offer an ad.
        binding.iconView.visibility = if (!itemHolder.adapter.unlockedIds.isEnabled(effect.id)) View.VISIBLE else View.GONE
        binding.subtitleView.visibility =
            if (itemHolder.adapter.selectedPosition == itemHolder.layoutPosition) View.VISIBLE else View.GONE
        com.facebook.appevents.AppUtils.setOnSingleClickListener(MenuActionHandler(itemHolder.adapter, itemHolder, effect, 4),
            binding.root)
        Glide.with(itemHolder.itemView.context).load(UriFactory.thumbnailUri(effect))
            .into(binding.imageView as ImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val from = LayoutInflater.from(parent.context)
        val inflate = from.inflate(R.layout.item_effect, parent, false)
        // i holds the id of the view about to be looked up, so the exception names the first
        // required child that is missing. For example, with card_image found and ic_fav absent,
        // the message names ic_fav.
        var i = R.id.card_image
        val imageView = ViewLookup.findChildViewById(R.id.card_image, inflate) as ShapeableImageView?
        if (imageView != null) {
            i = R.id.ic_fav
            val imageView2 = ViewLookup.findChildViewById(R.id.ic_fav, inflate) as ImageView?
            if (imageView2 != null) {
                i = R.id.ic_fav_prem
                val imageView3 = ViewLookup.findChildViewById(R.id.ic_fav_prem, inflate) as ImageView?
                if (imageView3 != null) {
                    i = R.id.tv_title
                    val textView = ViewLookup.findChildViewById(R.id.tv_title, inflate) as TextView?
                    if (textView != null) {
                        val constraintLayout = inflate as ConstraintLayout
                        val itemCardBinding = ItemCardBinding(
                            constraintLayout,
                            imageView,
                            imageView2,
                            imageView3,
                            textView
                        )
                        return ItemHolder(this, itemCardBinding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(i)))
    }

    /**
     * Earning the reward applies the pending effect through the same path as the no-ad cases.
     */
    override fun onUserEarnedReward(p0: RewardItem) {
        this.applyPending()
    }
}
