/*
 * Wraps the views of the fragment_native_ads layout in final fields so callers need no repeated
 * lookups. inflate() builds the tree, attaches it to parent if asked, then resolves each required
 * child in a fixed order and passes the found views to the constructor. The first absent child
 * ends the method with an exception naming it. The constructor stores the views under generic
 * field names, and the two getters and getRoot() read those same fields back.
 */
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
    /**
     * Holds the view passed as btnInfo; the other text fields follow the constructor: textSecond
     * is btnOpenAd, textThird tvSponsored, textFourth tvSubtitle and textFifth tvTitle.
     */
    public final TextView textFirst;
    public final LottieAnimationView animationView;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFifth;
    public final TemplateView templateView;
    /**
     * Holds imgReward, while secondImageView below holds imgSkip, the view that getIvCloseAds()
     * returns.
     */
    public final AppCompatImageView imageView;
    public final TextView textFourth;
    public final ImageView secondImageView;

    /**
     * Stores each argument as given, with no null checks; inflate() is the path that makes sure
     * every view is present. Parameters run in alphabetical order of layout id rather than field
     * order, so arguments must be matched by name.
     */
    public AdItemBinding(ConstraintLayout rootView, TextView btnInfo, TextView btnOpenAd, AppCompatImageView imgReward, ImageView imgSkip, LottieAnimationView lottieLoading, TemplateView myTemplate, TextView tvSponsored, TextView tvSubtitle, TextView tvTitle) {
        this.root = rootView;
        this.textFirst = btnInfo;
        this.textSecond = btnOpenAd;
        this.imageView = imgReward;
        this.secondImageView = imgSkip;
        this.animationView = lottieLoading;
        this.templateView = myTemplate;
        this.textThird = tvSponsored;
        this.textFourth = tvSubtitle;
        this.textFifth = tvTitle;
    }

    public static AdItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Passing false makes inflate() return the layout's own root rather than parent, which the
        // ConstraintLayout cast in the return relies on; parent, when given, still supplies layout
        // params.
        View layoutView = inflater.inflate(R.layout.fragment_native_ads, parent, false);
        if (attachToRoot) {
            // Attaching by hand after inflation keeps layoutView pointing at the inflated root
            // whichever way attachToRoot is set.
            parent.addView(layoutView);
        }
        // viewId is updated before each lookup, so the exception names the first missing view.
        // layoutLoadAds and viewAdIcon must exist but are not kept.
        int viewId = R.id.btnInfo;
        // findChildViewById searches layoutView's descendants and returns null when no view has
        // the id; a view of a type other than the cast throws ClassCastException before the null
        // check is reached.
        TextView btnInfo = (TextView) ViewBindings.findChildViewById(layoutView, R.id.btnInfo);
        if (btnInfo != null) {
            viewId = R.id.btnOpenAd;
            TextView btnOpenAd = (TextView) ViewBindings.findChildViewById(layoutView, R.id.btnOpenAd);
            if (btnOpenAd != null) {
                viewId = R.id.imgReward;
                AppCompatImageView imgReward = (AppCompatImageView) ViewBindings.findChildViewById(layoutView, R.id.imgReward);
                if (imgReward != null) {
                    viewId = R.id.imgSkip;
                    ImageView imgSkip = (ImageView) ViewBindings.findChildViewById(layoutView, R.id.imgSkip);
                    if (imgSkip != null) {
                        viewId = R.id.layoutLoadAds;
                        ConstraintLayout layoutLoadAds = (ConstraintLayout) ViewBindings.findChildViewById(layoutView, R.id.layoutLoadAds);
                        if (layoutLoadAds != null) {
                            viewId = R.id.lottieLoading;
                            LottieAnimationView lottieLoading = (LottieAnimationView) ViewBindings.findChildViewById(layoutView, R.id.lottieLoading);
                            if (lottieLoading != null) {
                                viewId = R.id.myTemplate;
                                TemplateView myTemplate = (TemplateView) ViewBindings.findChildViewById(layoutView, R.id.myTemplate);
                                if (myTemplate != null) {
                                    viewId = R.id.tvSponsored;
                                    TextView tvSponsored = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvSponsored);
                                    if (tvSponsored != null) {
                                        viewId = R.id.tvSubtitle;
                                        TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvSubtitle);
                                        if (tvSubtitle != null) {
                                            viewId = R.id.tvTitle;
                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvTitle);
                                            if (tvTitle != null) {
                                                viewId = R.id.viewAdIcon;
                                                AppCompatImageView viewAdIcon = (AppCompatImageView) ViewBindings.findChildViewById(layoutView, R.id.viewAdIcon);
                                                if (viewAdIcon != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null.
                                                    return new AdItemBinding((ConstraintLayout) layoutView, btnInfo, btnOpenAd, imgReward, imgSkip, lottieLoading, myTemplate, tvSponsored, tvSubtitle, tvTitle);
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
        // Example: if btnInfo and btnOpenAd are found but imgReward is not, viewId still holds
        // R.id.imgReward, so getResourceName gives a package:id/imgReward string and the message
        // ends with it.
        String missingId = layoutView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // templateView and the close icon under the full-screen intro ad page's names.
    public TemplateView getMyTemplate() {
        return this.templateView;
    }

    /**
     * Returns the imgSkip view that was passed to the constructor.
     */
    public ImageView getIvCloseAds() {
        return this.secondImageView;
    }

    /**
     * Returns the inflated ConstraintLayout, not the parent it may have been attached to.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
