/*
 * Inflates the video effect layout and gathers its views into a binding. Required views are looked
 * up one by one in a fixed order. The first missing view breaks out of the block, and the tracked
 * id becomes a resource name in the error. Three container views are only checked to be present.
 * On success the root is cast to ConstraintLayout and passed with the views that were found.
 */
package app.audio.effects

import app.views.ViewLookup

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding2.VideoEffectBinding

import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.ui.customview.ToolbarCustom

/**
 * Inflates video_effect and binds its required views. It fails with the resource name of the first
 * view it cannot find.
 */
object VideoEffectBindingInflater : Function1<LayoutInflater, VideoEffectBinding> {
	/**
	 * Called like a function, as VideoEffectBindingInflater(inflater).
	 */
	override fun invoke(inflater: LayoutInflater): VideoEffectBinding {
		// Inflated with no parent and not attached; the caller decides where the root goes.
		val root = inflater.inflate(R.layout.video_effect, null, false)
		// id is set before each lookup, so after a break it names the view that was missing.
		// do/while(false) serves only as a block that can be broken out of.
		var id = R.id.adContainer

		do {
			// The cast to FrameLayout? lets null reach the elvis and break, while a view of the
			// wrong type still throws ClassCastException.
			val adContainer = ViewLookup.findChildViewById(id, root) as FrameLayout? ?: break
			id = R.id.btn_ads
			val autoFitImg = ViewLookup.findChildViewById(id, root) as ImageView? ?: break
			id = R.id.btnDownload
			val imgDownload = ViewLookup.findChildViewById(id, root) as ImageView? ?: break
			id = R.id.contentEffectChild
			// These three views must exist but are not kept in the binding.
			ViewLookup.findChildViewById(id, root) as LinearLayout? ?: break
			id = R.id.ctnPurchase
			ViewLookup.findChildViewById(id, root) as ConstraintLayout? ?: break
			id = R.id.ctnSub
			ViewLookup.findChildViewById(id, root) as ConstraintLayout? ?: break
			id = R.id.exoPlayer
			val exoPlayer = ViewLookup.findChildViewById(id, root) as PlayerView? ?: break
			id = R.id.rvTabs
			val adapter = ViewLookup.findChildViewById(id, root) as RecyclerView? ?: break
			id = R.id.seekBar
			val seek = ViewLookup.findChildViewById(id, root) as AppCompatSeekBar? ?: break
			id = R.id.toolbar
			val toolbar = ViewLookup.findChildViewById(id, root) as ToolbarCustom? ?: break
			id = R.id.tvRemoveAllAds
			val tvRemoveAllAds = ViewLookup.findChildViewById(id, root) as TextView? ?: break
			id = R.id.tvSaveChange
			val btnSave = ViewLookup.findChildViewById(id, root) as TextView? ?: break
			id = R.id.tvSubContent
			val tvSubContent = ViewLookup.findChildViewById(id, root) as TextView? ?: break
			id = R.id.upgrade
			val btnUpgrade = ViewLookup.findChildViewById(id, root) as TextView? ?: break
			// Throws ClassCastException if the layout root is not a ConstraintLayout.
			return VideoEffectBinding(
				root as ConstraintLayout,
				adContainer,
				autoFitImg,
				imgDownload,
				exoPlayer,
				adapter,
				seek,
				toolbar,
				tvRemoveAllAds,
				btnSave,
				tvSubContent,
				btnUpgrade
			)
		} while (false)

		// getResourceName gives the full name in the form package:id/entry.
		val missingIdName = root.resources.getResourceName(id)
		// The message carries that resource name, so the error names the missing view.
		throw NullPointerException("Missing required view with ID: " + missingIdName)
	}
}
