package app.splash

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.views.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.seltavia.voicerecorder.databinding.ActivitySplashBinding

// Inflates the splash layout and fails with the resource name of the first missing required view.
object SplashBindingInflater : (LayoutInflater) -> ActivitySplashBinding {
	override fun invoke(inflater: LayoutInflater): ActivitySplashBinding {
		// Inflated with no parent and not attached, so the caller decides where the root view
		// goes.
		val view: View = inflater.inflate(2131558443, null, false)
		// id always holds the view currently being checked, so the error names the first one not
		// found.
		var id = 2131362257
		if (ViewLookup.findChildViewById<ShapeableImageView>(2131362257, view) != null) {
			// The root is used as both the binding's root and its layout, so the layout's root
			// must be a ConstraintLayout.
			val layout = view as ConstraintLayout
			id = 2131362624
			if (ViewLookup.findChildViewById<LottieAnimationView>(2131362624, view) != null) {
				id = 2131362838
				if (ViewLookup.findChildViewById<TextView>(2131362838, view) != null) {
					return ActivitySplashBinding(layout, layout)
				}
			}
		}
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}
}
