/*
 * Inflates activity_splash with no parent and checks ivWelcome, progressLoading and tvWelcome in
 * that order, returning a binding built from the root only when all three are found. id is
 * advanced before each check, so it always names the view whose lookup failed.
 */
package app.splash

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.views.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.seltavia.voicerecorder.databinding.ActivitySplashBinding
import com.seltavia.voicerecorder.R

// Inflates the splash layout and fails with the resource name of the first missing required view.
object SplashBindingInflater : (LayoutInflater) -> ActivitySplashBinding {
	override fun invoke(inflater: LayoutInflater): ActivitySplashBinding {
		val view: View = inflater.inflate(R.layout.activity_splash, null, false)
		var id = R.id.ivWelcome
		if (ViewLookup.findChildViewById<ShapeableImageView>(R.id.ivWelcome, view) != null) {
			val layout = view as ConstraintLayout
			id = R.id.progressLoading
			if (ViewLookup.findChildViewById<LottieAnimationView>(R.id.progressLoading, view) != null) {
				id = R.id.tvWelcome
				if (ViewLookup.findChildViewById<TextView>(R.id.tvWelcome, view) != null) {
					return ActivitySplashBinding(layout, layout)
				}
			}
		}
		// For example, a layout lacking only tvWelcome reaches here with id set to tvWelcome, so
		// that resource name is reported.
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}
}
