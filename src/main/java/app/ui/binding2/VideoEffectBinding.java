/*
 * Holds the video effect screen's views as public final fields, so the screen can reach the
 * player, tab list, seek bar, toolbar and texts without id lookups. An instance is built whole by
 * the constructor and never changes afterwards. getRoot hands back the ConstraintLayout root to
 * whoever attaches the screen.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.seltavia.voicerecorder.ui.customview.ToolbarCustom;

/**
 * The video effect layout with its upgrade offer (video_effect), bound by VideoEffectBindingInflater.
 */
public final class VideoEffectBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final ImageView btnAds;
    public final ImageView btnDownload;
    public final PlayerView exoPlayer;
    public final RecyclerView rvTabs;
    public final AppCompatSeekBar seekBar;
    public final ToolbarCustom toolbar;
    public final TextView tvRemoveAllAds;
    public final TextView tvSaveChange;
    public final TextView tvSubContent;
    public final TextView upgrade;

    /**
     * Stores each argument exactly as given, with no lookups or null checks, so the code that
     * inflated the layout decides that every view exists.
     */
    public VideoEffectBinding(ConstraintLayout root, FrameLayout adContainer, ImageView btnAds, ImageView btnDownload,
            PlayerView exoPlayer, RecyclerView rvTabs, AppCompatSeekBar seekBar, ToolbarCustom toolbar,
            TextView tvRemoveAllAds, TextView tvSaveChange, TextView tvSubContent, TextView upgrade) {
        this.root = root;
        this.adContainer = adContainer;
        this.btnAds = btnAds;
        this.btnDownload = btnDownload;
        this.exoPlayer = exoPlayer;
        this.rvTabs = rvTabs;
        this.seekBar = seekBar;
        this.toolbar = toolbar;
        this.tvRemoveAllAds = tvRemoveAllAds;
        this.tvSaveChange = tvSaveChange;
        this.tvSubContent = tvSubContent;
        this.upgrade = upgrade;
    }

    @Override
    public View getRoot() {
        // Always the same root that was passed to the constructor.
        return this.root;
    }
}
