/*
 * Holds the audio preview screen's views. Every lookup happens in PreviewAudioBindingInflater,
 * which passes the found views into the constructor, and the binding only keeps them as final
 * fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.seltavia.voicerecorder.ui.customview.ToolbarCustom;

import preview.PreviewAudioBindingInflater;

/**
 * View binding of the audio preview screen; PreviewAudioBindingInflater looks the views up.
 */
public final class ActivityPreviewAudioBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ViewPager2 viewPager;
    public final FrameLayout frAdContainer;
    public final AppCompatImageView ivAudioRename;
    public final AppCompatImageView ivAudioThumb;
    public final AppCompatImageView ivNext;
    public final AppCompatImageView ivPlayPause;
    public final AppCompatImageView ivPrevious;
    /**
     * The seek bar of the player controls, next to the previous, play-pause and next images.
     */
    public final AppCompatSeekBar seekPlayer;
    public final ToolbarCustom toolbar;
    public final TextView tvAudioName;
    public final TextView tvAudioDuration;
    public final TextView tvAudioDate;
    public final TextView tvAudioDetail;

    /**
     * Arguments are kept in the same order as the fields. Five are AppCompatImageView and four are
     * TextView, so the inflater's call still compiles if two of the same type are swapped. Only
     * the order of arguments keeps each view under its right name.
     */
    public ActivityPreviewAudioBinding(ConstraintLayout root, ViewPager2 viewPager, FrameLayout frAdContainer, AppCompatImageView ivAudioRename, AppCompatImageView ivAudioThumb, AppCompatImageView ivNext, AppCompatImageView ivPlayPause, AppCompatImageView ivPrevious, AppCompatSeekBar seekPlayer, ToolbarCustom toolbar, TextView tvAudioName, TextView tvAudioDuration, TextView tvAudioDate, TextView tvAudioDetail) {
        this.root = root;
        this.viewPager = viewPager;
        this.frAdContainer = frAdContainer;
        this.ivAudioRename = ivAudioRename;
        this.ivAudioThumb = ivAudioThumb;
        this.ivNext = ivNext;
        this.ivPlayPause = ivPlayPause;
        this.ivPrevious = ivPrevious;
        this.seekPlayer = seekPlayer;
        this.toolbar = toolbar;
        this.tvAudioName = tvAudioName;
        this.tvAudioDuration = tvAudioDuration;
        this.tvAudioDate = tvAudioDate;
        this.tvAudioDetail = tvAudioDetail;
    }

    public static ActivityPreviewAudioBinding inflate(LayoutInflater inflater) {
        // All inflation is handed to the shared PreviewAudioBindingInflater instance, so any
        // change to the layout ids belongs there.
        return PreviewAudioBindingInflater.INSTANCE.invoke(inflater);
    }

    /**
     * The covariant ConstraintLayout return type lets callers use the root without a cast, while
     * it still satisfies ViewBinding.getRoot.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
