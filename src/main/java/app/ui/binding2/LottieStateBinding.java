/*
 * Wraps a LinearLayout that holds a Lottie animation, with kind telling which of two layouts
 * supplied it; only the root and the animation view are kept.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieStateBinding implements ViewBinding {
    // Layout variant this binding wraps
    public final int kind;
    public final LinearLayout root;
    public final LottieAnimationView animationView;

    /**
     * Kind 0; the cancel TextView is accepted but not stored.
     */
    public LottieStateBinding(LinearLayout linearLayout, TextView cancel, LottieAnimationView animationView) {
        this.kind = 0;
        this.root = linearLayout;
        this.animationView = animationView;
    }

    /**
     * Kind 1, selected by the extra tvAlertMessage argument, which is not stored either.
     */
    public LottieStateBinding(LinearLayout linearLayout, TextView cancel, LottieAnimationView animationView, TextView tvAlertMessage) {
        this.kind = 1;
        this.root = linearLayout;
        this.animationView = animationView;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
