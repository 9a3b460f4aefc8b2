package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.cyrivia.ads.nativead.TemplateView;

public final class AdItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView textFirst;
    public final LottieAnimationView animationView;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFifth;
    public final TemplateView templateView;
    public final AppCompatImageView imageView;
    public final TextView textFourth;
    public final ImageView secondImageView;

    public AdItemBinding(ConstraintLayout rootView, TextView debugText, TextView tvIdAd, AppCompatImageView icFacebook, ImageView icClose, LottieAnimationView waitingLoadAds, TemplateView nativeAd, TextView nativeAdHeadline, TextView nativeAdBody, TextView nativeAdCallToAction) {
        this.root = rootView;
        this.textFirst = debugText;
        this.textSecond = tvIdAd;
        this.imageView = icFacebook;
        this.secondImageView = icClose;
        this.animationView = waitingLoadAds;
        this.templateView = nativeAd;
        this.textThird = nativeAdHeadline;
        this.textFourth = nativeAdBody;
        this.textFifth = nativeAdCallToAction;
    }

    /**
     * Inflates detached and then adds the view itself, so layoutView is always the inflated layout
     * root; inflating with attach would return parent instead. parent must be non-null when
     * attachToRoot is true.
     */
    public static AdItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View layoutView = inflater.inflate(2131558489, parent, false);
        // Attaching happens before any lookup, so if a required view is missing the layout stays
        // in parent even though the method throws.
        if (attachToRoot) {
            parent.addView(layoutView);
        }
        // viewId is updated before each lookup, so the exception names the first missing view.
        // loadAdsContainer and adIcon must exist but are not kept.
        int viewId = 2131361942;
        TextView debugText = (TextView) ViewBindings.findChildViewById(layoutView, 2131361942);
        if (debugText != null) {
            viewId = 2131361948;
            TextView tvIdAd = (TextView) ViewBindings.findChildViewById(layoutView, 2131361948);
            if (tvIdAd != null) {
                viewId = 2131362200;
                AppCompatImageView icFacebook = (AppCompatImageView) ViewBindings.findChildViewById(layoutView, 2131362200);
                if (icFacebook != null) {
                    viewId = 2131362203;
                    ImageView icClose = (ImageView) ViewBindings.findChildViewById(layoutView, 2131362203);
                    if (icClose != null) {
                        viewId = 2131362271;
                        ConstraintLayout loadAdsContainer = (ConstraintLayout) ViewBindings.findChildViewById(layoutView, 2131362271);
                        if (loadAdsContainer != null) {
                            viewId = 2131362299;
                            LottieAnimationView waitingLoadAds = (LottieAnimationView) ViewBindings.findChildViewById(layoutView, 2131362299);
                            if (waitingLoadAds != null) {
                                viewId = 2131362547;
                                TemplateView nativeAd = (TemplateView) ViewBindings.findChildViewById(layoutView, 2131362547);
                                if (nativeAd != null) {
                                    viewId = 2131362827;
                                    TextView nativeAdHeadline = (TextView) ViewBindings.findChildViewById(layoutView, 2131362827);
                                    if (nativeAdHeadline != null) {
                                        viewId = 2131362829;
                                        TextView nativeAdBody = (TextView) ViewBindings.findChildViewById(layoutView, 2131362829);
                                        if (nativeAdBody != null) {
                                            viewId = 2131362833;
                                            TextView nativeAdCallToAction = (TextView) ViewBindings.findChildViewById(layoutView, 2131362833);
                                            if (nativeAdCallToAction != null) {
                                                viewId = 2131362877;
                                                AppCompatImageView adIcon = (AppCompatImageView) ViewBindings.findChildViewById(layoutView, 2131362877);
                                                if (adIcon != null) {
                                                    return new AdItemBinding((ConstraintLayout) layoutView, debugText, tvIdAd, icFacebook, icClose, waitingLoadAds, nativeAd, nativeAdHeadline, nativeAdBody, nativeAdCallToAction);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown to these
        // resources.
        String missingId = layoutView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // templateView and the close icon under the full-screen intro ad page's names.
    public TemplateView getMyTemplate() {
        return this.templateView;
    }

    public ImageView getIvCloseAds() {
        return this.secondImageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
