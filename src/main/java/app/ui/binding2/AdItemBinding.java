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
import com.seltavia.voicerecorder.R;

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
        View layoutView = inflater.inflate(R.layout.fragment_native_ads, parent, false);
        // Attaching happens before any lookup, so if a required view is missing the layout stays
        // in parent even though the method throws.
        if (attachToRoot) {
            parent.addView(layoutView);
        }
        // viewId is updated before each lookup, so the exception names the first missing view.
        // loadAdsContainer and adIcon must exist but are not kept.
        int viewId = R.id.btnInfo;
        TextView debugText = (TextView) ViewBindings.findChildViewById(layoutView, R.id.btnInfo);
        if (debugText != null) {
            viewId = R.id.btnOpenAd;
            TextView tvIdAd = (TextView) ViewBindings.findChildViewById(layoutView, R.id.btnOpenAd);
            if (tvIdAd != null) {
                viewId = R.id.imgReward;
                AppCompatImageView icFacebook = (AppCompatImageView) ViewBindings.findChildViewById(layoutView, R.id.imgReward);
                if (icFacebook != null) {
                    viewId = R.id.imgSkip;
                    ImageView icClose = (ImageView) ViewBindings.findChildViewById(layoutView, R.id.imgSkip);
                    if (icClose != null) {
                        viewId = R.id.layoutLoadAds;
                        ConstraintLayout loadAdsContainer = (ConstraintLayout) ViewBindings.findChildViewById(layoutView, R.id.layoutLoadAds);
                        if (loadAdsContainer != null) {
                            viewId = R.id.lottieLoading;
                            LottieAnimationView waitingLoadAds = (LottieAnimationView) ViewBindings.findChildViewById(layoutView, R.id.lottieLoading);
                            if (waitingLoadAds != null) {
                                viewId = R.id.myTemplate;
                                TemplateView nativeAd = (TemplateView) ViewBindings.findChildViewById(layoutView, R.id.myTemplate);
                                if (nativeAd != null) {
                                    viewId = R.id.tvSponsored;
                                    TextView nativeAdHeadline = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvSponsored);
                                    if (nativeAdHeadline != null) {
                                        viewId = R.id.tvSubtitle;
                                        TextView nativeAdBody = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvSubtitle);
                                        if (nativeAdBody != null) {
                                            viewId = R.id.tvTitle;
                                            TextView nativeAdCallToAction = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvTitle);
                                            if (nativeAdCallToAction != null) {
                                                viewId = R.id.viewAdIcon;
                                                AppCompatImageView adIcon = (AppCompatImageView) ViewBindings.findChildViewById(layoutView, R.id.viewAdIcon);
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
