/*
 * Binds the intro screen layout to its root ConstraintLayout and the ViewPager inside it.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.seltavia.voicerecorder.R;

public final class ActivityIntroBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ViewPager pager;

    /**
     * Stores the root and the ViewPager passed as vpEditor. No lookup happens here.
     */
    public ActivityIntroBinding(ConstraintLayout rootView, ViewPager vpEditor) {
        this.root = rootView;
        this.pager = vpEditor;
    }

    /**
     * The intro screen (activity_intro): a ViewPager filling the root.
     */
    public static ActivityIntroBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params are not resolved against one.
        View rootView = inflater.inflate(R.layout.activity_intro, null, false);
        // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
        // findViewById has no null check, so pager is null if the layout has no pager id.
        return new ActivityIntroBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.pager));
    }

    /**
     * Returns the same ConstraintLayout stored in root.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
