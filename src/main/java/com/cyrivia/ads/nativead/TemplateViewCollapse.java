/*
 * Shows a native ad in a collapsible layout and binds it the same way TemplateView does: it
 * inflates into this FrameLayout, caches child views by id in onFinishInflate, then fills and
 * registers them in setNativeAd, binding the NativeAdView last. It always starts from the collapse
 * layout and applies no background drawable. It also stores a close listener and overrides
 * setClickable to switch clickability on the views registered with the NativeAdView rather than on
 * itself. As in TemplateView, nativeAdView, headlineLoader and callToActionLoader must be found
 * before the binding methods run.
 */
package com.cyrivia.ads.nativead;

import app.ads2.TemplateAttributes;

import adui.TemplateStyle;
import adui.TemplateClickListener;
import adui.OnCloseAdsClickListener;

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
import android.widget.TextView;

import com.elyeproj.loaderviewlibrary.LoaderImageView;
import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.seltavia.voicerecorder.R;

public class TemplateViewCollapse extends FrameLayout {
    public final LayoutInflater inflater;
    /**
     * Null until setOnCloseAdsClickListener stores a listener.
     */
    public OnCloseAdsClickListener closeListener;
    /**
     * Starts as the collapse layout and changes only through setTemplateType.
     */
    public int layoutId;
    public TemplateStyle styles;
    public NativeAdView nativeAdView;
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

    public TemplateViewCollapse(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes =
                context.getTheme().obtainStyledAttributes(attrs, TemplateAttributes.templateView, 0, 0);
        try {
            // Always gnt_native_collapse whatever the attributes say. That matches neither id in
            // getTemplateTypeName, so it returns "" until setTemplateType changes it.
            layoutId = R.layout.gnt_native_collapse;
        } finally {
            attributes.recycle();
        }

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's children directly to this view.
        inflater.inflate(layoutId, this);
    }

    public String getTemplateTypeName() {
        int resourceId = this.layoutId;
        if (resourceId == R.layout.gnt_medium_template_view) {
            return "medium_template";
        } else {
            return resourceId == R.layout.gnt_small_template_view ? "small_template" : "";
        }
    }

    public void setTemplateType(int type) {
        // Unlike TemplateView, no background is reapplied after the new layout is inflated.
        this.removeAllViews();
        this.layoutId = type;
        this.inflater.inflate(type, this);
        // Called by hand because inflating into an existing view does not trigger it; without it
        // the cached fields would still point at removed views.
        this.onFinishInflate();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Fields are reassigned each time and become null where the current layout lacks an id;
        // this variant keeps no content or root layout fields.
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
        this.imageLoader = this.findViewById(R.id.loaderImage);
        // The close button's listener holds this view and the value 1, where TemplateView passes
        // 0.
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(new TemplateClickListener(this, 1));
        }
    }

    public void setOnCloseAdsClickListener(OnCloseAdsClickListener l) {
        this.closeListener = l;

    }

    public NativeAdView getNativeAdView() {
        return this.nativeAdView;
    }

    public void setCallToActionViewBackground(int colorResId) {
        // Takes a color value, not a resource id, and needs both views and their backgrounds to
        // exist.
        this.callToActionLoader.getBackground().setColorFilter(colorResId, PorterDuff.Mode.SRC_IN);
        this.callToActionButton.getBackground().setColorFilter(colorResId, PorterDuff.Mode.SRC_IN);
    }

    public void setNativeAd(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();
        this.nativeAdView.setCallToActionView(this.callToActionLoader);
        this.nativeAdView.setHeadlineView(this.headlineLoader);
        if (this.imageLoader != null) {
            this.imageLoader.setVisibility(View.GONE);
        }

        this.nativeAdView.setMediaView(this.mediaView);
        String storeStr = nativeAd.getStore();
        String advertiserStr = nativeAd.getAdvertiser();
        // Registers bodyLoader as the store view when only the store is set, as the advertiser
        // view when an advertiser exists, and as neither when both are empty.
        if (!TextUtils.isEmpty(storeStr) && TextUtils.isEmpty(advertiserStr)) {
            this.nativeAdView.setStoreView(this.bodyLoader);
        } else if (!TextUtils.isEmpty(advertiser)) {
            this.nativeAdView.setAdvertiserView(this.bodyLoader);
        }

        this.headlineLoader.setText(headline);
        this.callToActionLoader.setText(cta);
        if (this.iconLoader != null) {
            // A missing icon is made INVISIBLE, so it keeps its space and the rest of the layout
            // does not shift; TemplateView uses GONE.
            if (icon != null) {
                this.iconLoader.setVisibility(View.VISIBLE);
                this.iconLoader.setImageDrawable(icon.getDrawable());
            } else {
                this.iconLoader.setVisibility(View.INVISIBLE);
            }
        }

        if (this.storeView != null) {
            this.storeView.setVisibility(View.GONE);
        }

        if (this.bodyLoader != null) {
            this.bodyLoader.setText(body);
            // bodyLoader also becomes the body view, so it can hold two roles.
            this.nativeAdView.setBodyView(this.bodyLoader);
        }

        if (this.ratingBar != null && nativeAd.getStarRating() != null) {
            this.ratingBar.setRating(nativeAd.getStarRating().floatValue());
        }

        if (this.advertiserView != null) {
            this.advertiserView.setText(nativeAd.getAdvertiser());
        }

        // Binding comes last so every asset view is registered first.
        this.nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Ignores null, which the NativeAdView getters return for roles no view was registered under.
     */
    public static void setViewClickable(View view, boolean clickable) {
        if (view != null) {
            view.setClickable(clickable);
        }

    }

    @Override
    public void setClickable(boolean clickable) {
        setViewClickable(this.nativeAdView.getCallToActionView(), clickable);
        setViewClickable(this.nativeAdView.getHeadlineView(), clickable);
        setViewClickable(this.nativeAdView.getBodyView(), clickable);
        setViewClickable(this.nativeAdView.getStoreView(), clickable);
        setViewClickable(this.nativeAdView.getStarRatingView(), clickable);
        setViewClickable(this.nativeAdView.getBodyView(), clickable);
        setViewClickable(this.nativeAdView.getMediaView(), clickable);
        setViewClickable(this.nativeAdView.getIconView(), clickable);
        setViewClickable(this.nativeAdView.getAdvertiserView(), clickable);
    }

    public void setStyles(TemplateStyle styles) {
        // Only stores the style, then schedules a redraw and a new layout pass.
        this.styles = styles;
        this.invalidate();
        this.requestLayout();
    }
}
