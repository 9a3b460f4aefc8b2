/*
 * Wraps two kinds of small layout: a popup of text actions rooted in a FrameLayout, and a
 * transcript row rooted in a ConstraintLayout. inflate() and bind() each look up their required
 * children in order and stop at the first missing one, throwing with its resource name. When every
 * child is found, they pass the views to the matching constructor. The three view fields are
 * shared between the kinds, and kind tells getRoot() which root type to cast to.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.seltavia.voicerecorder.R;

public final class ItemSimpleTextBinding implements ViewBinding {
    // Layout variant this binding wraps; decides the root's type in getRoot()
    public final int kind;
    public final ViewGroup root;
    public final View titleView;
    public final View subtitleView;
    public final View detailView;

    /**
     * Popup variant, fixed at kind 2: tvDelete becomes titleView, tvRename becomes subtitleView
     * and tvShare becomes detailView.
     */
    public ItemSimpleTextBinding(FrameLayout frameLayout, TextView tvDelete, TextView tvRename, TextView tvShare) {
        this.kind = 2;
        this.root = frameLayout;
        this.titleView = tvDelete;
        this.subtitleView = tvRename;
        this.detailView = tvShare;
    }

    /**
     * getRoot() casts to FrameLayout for any kind other than 0 or 1, so pairing this
     * ConstraintLayout root with such a kind makes getRoot() throw ClassCastException.
     */
    public ItemSimpleTextBinding(ConstraintLayout constraintLayout, View ivDelete, View tvContent, View tvTime, int kind) {
        this.kind = kind;
        this.root = constraintLayout;
        this.detailView = ivDelete;
        this.titleView = tvContent;
        this.subtitleView = tvTime;
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against one. tvCopy
     * must exist but is not stored.
     */
    public static ItemSimpleTextBinding inflate(LayoutInflater layoutInflater) {
        View layoutView = layoutInflater.inflate(R.layout.popup_more, (ViewGroup) null, false);
        // viewId is reassigned before each lookup, so after a failure it names the view that was
        // missing.
        int viewId = R.id.tvCopy;
        TextView tvCopy = (TextView) ViewBindings.findChildViewById(layoutView, viewId);
        if (tvCopy != null) {
            viewId = R.id.tvDelete;
            TextView tvDelete = (TextView) ViewBindings.findChildViewById(layoutView, viewId);
            if (tvDelete != null) {
                viewId = R.id.tvRename;
                TextView tvRename = (TextView) ViewBindings.findChildViewById(layoutView, viewId);
                if (tvRename != null) {
                    viewId = R.id.tvShare;
                    TextView tvShare = (TextView) ViewBindings.findChildViewById(layoutView, viewId);
                    if (tvShare != null) {
                        // The inflated root must be a FrameLayout for this cast; a root of another
                        // type throws ClassCastException.
                        return new ItemSimpleTextBinding((FrameLayout) layoutView, tvDelete, tvRename, tvShare);
                    }
                }
            }
        }
        String missingId = layoutView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The transcript row (item_converted_text): ivDelete lands in detailView, tvContent in
     * titleView and tvTime in subtitleView.
     */
    public static ItemSimpleTextBinding bind(View view) {
        // ivDelete is taken as a plain View, so a view of any type passes; only tvContent and
        // tvTime are cast.
        int viewId = com.seltavia.voicerecorder.R.id.ivDelete;
        View ivDelete = ViewBindings.findChildViewById(view, viewId);
        if (ivDelete != null) {
            viewId = com.seltavia.voicerecorder.R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (tvContent != null) {
                viewId = com.seltavia.voicerecorder.R.id.tvTime;
                TextView tvTime = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (tvTime != null) {
                    // Kind 0 sends getRoot() to the ConstraintLayout branch, which matches the
                    // cast here.
                    return new ItemSimpleTextBinding((ConstraintLayout) view, ivDelete, tvContent, tvTime, 0);
                }
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            default:
                return (FrameLayout) this.root;
        }
    }
}
