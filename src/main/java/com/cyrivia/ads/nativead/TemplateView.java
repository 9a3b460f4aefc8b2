/*
 * Hosts a native ad layout inside a FrameLayout: the constructor picks a layout id and a
 * background drawable from styled attributes, inflates the layout into itself and sets that
 * background on the native_ad_view container. onFinishInflate caches the child views by id; the
 * framework calls it once this view's XML is inflated, and setTemplateType calls it itself.
 * setNativeAd fills those views from a NativeAd, registers them with the NativeAdView and binds
 * the ad last, while resetLoaders empties the media view and shows the image placeholder again.
 * All the binding methods depend on the cached fields, so onFinishInflate must have run before any
 * of them.
 */
package com.cyrivia.ads.nativead;

import app.ads2.TemplateAttributes;

import adui.TemplateStyle;
import adui.TemplateClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elyeproj.loaderviewlibrary.LoaderImageView;
import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.seltavia.voicerecorder.R;

/**
 * Native ad view whose layout comes from an attribute. The default layout is
 * gnt_medium_template_view, which getTemplateTypeName reports as "medium_template".
 */
public class TemplateView extends FrameLayout {
    /**
     * Kept so setTemplateType can inflate a different layout into this view later.
     */
    public final LayoutInflater inflater;
    /**
     * Current layout resource, set by the constructor and replaced by setTemplateType; it is the
     * only input to getTemplateTypeName.
     */
    public int layoutId;
    /**
     * Applied to native_ad_view after every inflation, since each inflation creates a fresh
     * container without it.
     */
    public final int backgroundResId;
    public TemplateStyle styles;
    public NativeAdView nativeAdView;
    /**
     * Each view field is null whenever the current layout lacks its id. setNativeAd uses
     * headlineLoader and callToActionLoader without a check, so every layout used here needs the
     * primary and cta views.
     */
    public LoaderTextView headlineLoader;
    public LoaderTextView bodyLoader;
    public TextView storeView;
    public LoaderTextView callToActionLoader;
    public LoaderImageView iconLoader;
    public LoaderImageView imageLoader;
    public MediaView mediaView;
    public ViewGroup adContainer;
    public TextView callToActionButton;
    public RatingBar ratingBar;
    public TextView advertiserView;
    public ImageView closeButton;
    public RelativeLayout contentLayout;
    public ConstraintLayout rootLayout;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices 2 and 0 below are positions in the TemplateAttributes.templateView array, in its
        // declared order.
        TypedArray attributes =
                context.getTheme().obtainStyledAttributes(attrs, TemplateAttributes.templateView, 0, 0);
        // The finally block recycles the TypedArray even when a lookup throws, as a TypedArray
        // must be returned after use.
        try {
            // An absent attribute gives the medium layout, so getTemplateTypeName reports
            // medium_template by default.
            layoutId = attributes.getResourceId(2, R.layout.gnt_medium_template_view);
            backgroundResId = attributes.getResourceId(0, R.drawable.bg_native_ad);
        } finally {
            attributes.recycle();
        }

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's children straight to this FrameLayout.
        inflater.inflate(layoutId, this);
        View shimmerViewContainer = findViewById(R.id.native_ad_view);
        // A layout without native_ad_view simply gets no background.
        if (shimmerViewContainer != null) {
            shimmerViewContainer.setBackgroundResource(backgroundResId);
        }
    }

    public void setStyles(TemplateStyle styles) {
        // Only stores the style; invalidate and requestLayout schedule a redraw and a new layout
        // pass.
        this.styles = styles;
        this.invalidate();
        this.requestLayout();
    }

    public String getTemplateTypeName() {
        int resourceId = this.layoutId;
        // Only two layout ids have names; any other id, such as gnt_native_collapse, gives "".
        if (resourceId == R.layout.gnt_medium_template_view) {
            return "medium_template";
        } else {
            return resourceId == R.layout.gnt_small_template_view ? "small_template" : "";
        }
    }

    public void setTemplateType(int type) {
        // Old children are dropped first so the new layout does not stack on top of them.
        this.removeAllViews();
        this.layoutId = type;
        this.inflater.inflate(type, this);
        // Inflating into an existing view does not call its onFinishInflate, so it is called here
        // to point the cached fields at the new children.
        this.onFinishInflate();
        View shimmerViewContainer = this.findViewById(R.id.native_ad_view);
        if (shimmerViewContainer != null) {
            shimmerViewContainer.setBackgroundResource(this.backgroundResId);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.nativeAdView = this.findViewById(R.id.native_ad_view);
        this.headlineLoader = this.findViewById(R.id.primary);
        this.bodyLoader = this.findViewById(R.id.shimmerBody);
        this.storeView = this.findViewById(R.id.badgeStore);
        this.callToActionLoader = this.findViewById(R.id.cta);
        this.iconLoader = this.findViewById(R.id.icon);
        this.mediaView = this.findViewById(R.id.media_view);
        this.adContainer = this.findViewById(R.id.background);
        this.callToActionButton = this.findViewById(R.id.txtCallToAction);
        this.ratingBar = this.findViewById(R.id.ad_stars);
        this.advertiserView = this.findViewById(R.id.ad_advertiser);
        this.closeButton = this.findViewById(R.id.btnClose);
        this.contentLayout = this.findViewById(R.id.layoutContent);
        this.rootLayout = this.findViewById(R.id.contentRoot);
        this.imageLoader = this.findViewById(R.id.loaderImage);
        // The close button gets a TemplateClickListener holding this view and the value 0, where
        // the collapse variant passes 1.
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(new TemplateClickListener(this, 0));
        }
    }

    public NativeAdView getNativeAdView() {
        return this.nativeAdView;
    }

    /**
     * The shimmer container (the same view as nativeAdView) that shows while an ad loads.
     */
    public View getLoadingView() {
        return this.nativeAdView;
    }

    /**
     * The argument goes straight to setColorFilter as a color, so it must be a resolved ARGB
     * value. SRC_IN keeps each background's shape and replaces its color. Both views and their
     * backgrounds must exist, as neither is checked for null.
     */
    public void setCallToActionViewBackground(int colorResId) {
        this.callToActionLoader.getBackground().setColorFilter(colorResId, PorterDuff.Mode.SRC_IN);
        this.callToActionButton.getBackground().setColorFilter(colorResId, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Asset views are registered and filled first, and setNativeAd on the NativeAdView comes last,
     * so the ad is bound to a complete set of views.
     */
    public void setNativeAd(NativeAd nativeAd) {
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        NativeAd.Image icon = nativeAd.getIcon();
        this.nativeAdView.setCallToActionView(this.callToActionLoader);
        this.nativeAdView.setHeadlineView(this.headlineLoader);
        if (this.imageLoader != null) {
            // The image placeholder is hidden once ad data arrives; resetLoaders shows it again.
            this.imageLoader.setVisibility(View.GONE);
        }

        this.nativeAdView.setMediaView(this.mediaView);
        String storeStr = nativeAd.getStore();
        String advertiserStr = nativeAd.getAdvertiser();
        // bodyLoader is registered as the store view when only the store is set, otherwise as the
        // advertiser view when an advertiser exists, and as neither when both are empty. Example:
        // a store name with no advertiser takes the first branch; with both set, the second.
        if (!TextUtils.isEmpty(storeStr) && TextUtils.isEmpty(advertiserStr)) {
            this.nativeAdView.setStoreView(this.bodyLoader);
        } else if (!TextUtils.isEmpty(advertiser)) {
            this.nativeAdView.setAdvertiserView(this.bodyLoader);
        }

        this.headlineLoader.setText(headline);
        this.callToActionLoader.setText(cta);
        if (this.iconLoader != null) {
            // A missing icon is hidden with GONE, so its space collapses; the collapse variant
            // uses INVISIBLE instead.
            if (icon != null) {
                this.iconLoader.setVisibility(View.VISIBLE);
                this.iconLoader.setImageDrawable(icon.getDrawable());
            } else {
                this.iconLoader.setVisibility(View.GONE);
            }
        }

        if (this.storeView != null) {
            // The separate store badge is always hidden here.
            this.storeView.setVisibility(View.GONE);
        }

        if (this.bodyLoader != null) {
            this.bodyLoader.setText(body);
            // bodyLoader is registered as the body view as well, so it may hold two roles at once.
            this.nativeAdView.setBodyView(this.bodyLoader);
        }

        // Without a rating the bar keeps whatever value it had before.
        if (this.ratingBar != null && nativeAd.getStarRating() != null) {
            this.ratingBar.setRating(nativeAd.getStarRating().floatValue());
        }

        if (this.advertiserView != null) {
            this.advertiserView.setText(nativeAd.getAdvertiser());
        }

        this.nativeAdView.setNativeAd(nativeAd);
    }

    public final void resetLoaders() {
        // Each step is null-checked, so this works with any layout; it empties the media view and
        // makes the image placeholder visible again, reversing what setNativeAd hid.
        if (this.bodyLoader != null) this.bodyLoader.f();
        if (this.headlineLoader != null) this.headlineLoader.f();
        if (this.iconLoader != null) this.iconLoader.c();
        if (this.callToActionLoader != null) this.callToActionLoader.f();
        if (this.mediaView != null) this.mediaView.removeAllViews();
        if (this.imageLoader != null) {
            this.imageLoader.setVisibility(View.VISIBLE);
            this.imageLoader.c();
        }
    }
}
