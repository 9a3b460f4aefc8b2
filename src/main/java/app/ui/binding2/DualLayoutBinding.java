/*
 * Holds two ConstraintLayout views: getRoot() returns the first, and the second is exposed as
 * secondLayout so callers can reach it directly.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout secondLayout;

    public DualLayoutBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.secondLayout = constraintLayout2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
