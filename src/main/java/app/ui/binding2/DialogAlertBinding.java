/*
 * Binds the alert dialog layout. The two-argument inflate checks five ids in order and throws
 * naming the first missing one. The three-argument form wraps it and may attach the root. Each
 * view is kept under two names: a positional field and a field named after its id.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.seltavia.voicerecorder.R;

public final class DialogAlertBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatImageView iconView;
    /**
     * The positional names map to the ids like this: textFirst is btnNegative, textSecond is
     * btnPositive, iconView is ivAlertIcon, textThird is tvMessage and textFourth is tvTitle.
     */
    public final AppCompatTextView textFourth;
    public final TextView textSecond;
    public final TextView textFirst;
    public final AppCompatTextView textThird;
    // The same views under the names of the dialog layout's ids.
    public final TextView btnNegative;
    public final TextView btnPositive;
    public final AppCompatImageView ivAlertIcon;
    public final AppCompatTextView tvMessage;
    public final AppCompatTextView tvTitle;

    /**
     * Each view is stored twice, so both the positional field and the id-named field always hold
     * the same object.
     */
    public DialogAlertBinding(FrameLayout rootView, TextView btnNegative, TextView btnPositive, AppCompatImageView ivAlertIcon, AppCompatTextView tvMessage, AppCompatTextView tvTitle) {
        this.root = rootView;
        this.textFirst = btnNegative;
        this.textSecond = btnPositive;
        this.iconView = ivAlertIcon;
        this.textThird = tvMessage;
        this.textFourth = tvTitle;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.ivAlertIcon = ivAlertIcon;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
     * When it is false, parent only matters for layout params.
     */
    public static DialogAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DialogAlertBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // The root is attached only after every lookup has passed, so a failed inflate never
            // leaves a partly built dialog inside parent.
            parent.addView(binding.root);
        }
        return binding;
    }

    /**
     * parent only supplies layout params and the view is not attached. viewId is updated before
     * each lookup and later lookups never run, so the exception names the first missing view, e.g.
     * ivAlertIcon if that image is absent.
     */
    public static DialogAlertBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent supplies layout params only and is not changed.
        View layoutView = inflater.inflate(R.layout.dialog_alert, parent, false);
        int viewId = R.id.btnNegative;
        TextView btnNegative = (TextView) ViewBindings.findChildViewById(layoutView, R.id.btnNegative);
        if (btnNegative != null) {
            viewId = R.id.btnPositive;
            TextView btnPositive = (TextView) ViewBindings.findChildViewById(layoutView, R.id.btnPositive);
            if (btnPositive != null) {
                viewId = R.id.ivAlertIcon;
                AppCompatImageView ivAlertIcon = (AppCompatImageView) ViewBindings.findChildViewById(layoutView, R.id.ivAlertIcon);
                if (ivAlertIcon != null) {
                    viewId = R.id.tvMessage;
                    AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(layoutView, R.id.tvMessage);
                    if (tvMessage != null) {
                        viewId = R.id.tvTitle;
                        AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(layoutView, R.id.tvTitle);
                        if (tvTitle != null) {
                            // The FrameLayout cast runs last. A root of another type throws
                            // ClassCastException only after all five views were found.
                            return new DialogAlertBinding((FrameLayout) layoutView, btnNegative, btnPositive, ivAlertIcon, tvMessage, tvTitle);
                        }
                    }
                }
            }
        }
        // The name has the package:id/entry form, so a missing tvTitle reads "Missing required
        // view with ID: " followed by the package and ":id/tvTitle". An id unknown to these
        // resources throws Resources.NotFoundException.
        String missingId = layoutView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the FrameLayout stored in root.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
