package app.ui.binding2;

import P1.a_2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

public final class PagerScreenBinding implements a_2 {
    public final ConstraintLayout root;
    public final ViewPager pager;

    /**
     * Stores the root and the ViewPager passed as vpEditor. No lookup happens here.
     */
    public PagerScreenBinding(ConstraintLayout rootView, ViewPager vpEditor) {
        this.root = rootView;
        this.pager = vpEditor;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
