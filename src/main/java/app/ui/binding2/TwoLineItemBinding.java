package app.ui.binding2;

import C5.v0_2;
import P1.a_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class TwoLineItemBinding implements a_2 {
    public final FrameLayout root;
    public final AppCompatImageView iconView;
    public final AppCompatTextView textFourth;
    public final TextView textSecond;
    public final TextView textFirst;
    public final AppCompatTextView textThird;

    public TwoLineItemBinding(FrameLayout rootView, TextView tvNameFirst, TextView tvNameSecond, AppCompatImageView play, AppCompatTextView tvTime, AppCompatTextView tvDuration) {
        this.root = rootView;
        this.textFirst = tvNameFirst;
        this.textSecond = tvNameSecond;
        this.iconView = play;
        this.textThird = tvTime;
        this.textFourth = tvDuration;
    }

    /**
     * parent only supplies layout params and the view is not attached. viewId is updated before
     * each lookup and later lookups never run, so the exception names the first missing view, e.g.
     * the play id if that image is absent.
     */
    public static TwoLineItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View layoutView = inflater.inflate(2131558472, parent, false);
        int viewId = 2131361947;
        TextView tvNameFirst = (TextView) v0_2.k(2131361947, layoutView);
        if (tvNameFirst != null) {
            viewId = 2131361949;
            TextView tvNameSecond = (TextView) v0_2.k(2131361949, layoutView);
            if (tvNameSecond != null) {
                viewId = 2131362219;
                AppCompatImageView play = (AppCompatImageView) v0_2.k(2131362219, layoutView);
                if (play != null) {
                    viewId = 2131362813;
                    AppCompatTextView tvTime = (AppCompatTextView) v0_2.k(2131362813, layoutView);
                    if (tvTime != null) {
                        viewId = 2131362833;
                        AppCompatTextView tvDuration = (AppCompatTextView) v0_2.k(2131362833, layoutView);
                        if (tvDuration != null) {
                            return new TwoLineItemBinding((FrameLayout) layoutView, tvNameFirst, tvNameSecond, play, tvTime, tvDuration);
                        }
                    }
                }
            }
        }
        String missingId = layoutView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
