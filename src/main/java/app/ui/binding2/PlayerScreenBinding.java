/*
 * Holds the views of a playback screen: a toolbar, a record list, a seek bar, a control row of
 * image buttons inside frames, and four text views. The constructor assigns every argument to a
 * field under a generic name, and getRoot() returns the ConstraintLayout root.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavia.voicerecorder.ui.customview.ToolbarCustom;

public final class PlayerScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout frameFirst;
    public final AppCompatImageView imageFirst;
    public final AppCompatImageView imageSecond;
    public final FrameLayout frameSecond;
    public final LinearLayout linearContainer;
    public final RecyclerView listView;
    public final TextView textSecond;
    public final TextView textThird;
    public final AppCompatImageView imageFourth;
    public final AppCompatSeekBar seekBar;
    public final ToolbarCustom toolbar;
    public final TextView textFirst;
    public final AppCompatImageView imageThird;
    public final TextView textFourth;

    /**
     * Image fields map as imageFirst = back10s, imageSecond = prev, imageThird = play and
     * imageFourth = next; frames map as frameFirst = frameBack and frameSecond = frameGo.
     */
    public PlayerScreenBinding(ConstraintLayout rootView, FrameLayout frameBack, AppCompatImageView back10s, LinearLayout layoutControl, AppCompatImageView prev, AppCompatImageView play, FrameLayout frameGo, AppCompatImageView next, RecyclerView rvRecord, AppCompatSeekBar seekBar, ToolbarCustom toolbar, TextView tvDurationFirst, TextView tvCurrentSecond, TextView tvTotalDurationThird, TextView tvNameRecordFourth) {
        this.root = rootView;
        this.frameFirst = frameBack;
        this.imageFirst = back10s;
        // linearContainer holds layoutControl, and listView below holds rvRecord.
        this.linearContainer = layoutControl;
        this.imageSecond = prev;
        this.imageThird = play;
        this.frameSecond = frameGo;
        this.imageFourth = next;
        this.listView = rvRecord;
        this.seekBar = seekBar;
        this.toolbar = toolbar;
        // textFirst takes tvDurationFirst, textSecond takes tvCurrentSecond, textThird takes
        // tvTotalDurationThird and textFourth takes tvNameRecordFourth.
        this.textFirst = tvDurationFirst;
        this.textSecond = tvCurrentSecond;
        this.textThird = tvTotalDurationThird;
        this.textFourth = tvNameRecordFourth;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
