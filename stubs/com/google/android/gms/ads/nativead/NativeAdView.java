// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): a native ad frame that keeps the asset views registered with it; no ad is ever bound.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View advertiserView;
    private View storeView;
    private MediaView mediaView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public View getStoreView() {
        return storeView;
    }

    public void setStoreView(View view) {
        storeView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    /**
     * No caller registers an icon view, so there is none.
     */
    public View getIconView() {
        // Always null, and there is no setIconView here, unlike the real view, which returns the
        // registered icon view.
        return null;
    }

    /**
     * No caller registers a star-rating view, so there is none.
     */
    public View getStarRatingView() {
        // Likewise always null, where the real view returns the registered star-rating view.
        return null;
    }

    /**
     * Nothing to track: the stand-in never serves the ad that would be bound here.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
