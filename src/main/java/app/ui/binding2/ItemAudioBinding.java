/*
 * Binds the views of one audio row, inflated from item_audio, to typed final fields. inflate
 * inflates the layout unattached and looks up each child id in turn with
 * ViewBindings.findChildViewById. It builds the binding only once every lookup has found a view,
 * and throws otherwise. The constructor just stores the row root and the eight child views it is
 * handed, and getRoot gives that root back to whatever holds the row. Nothing changes after
 * construction.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import com.seltavia.voicerecorder.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps the same views for its
 * whole life.
 */
public final class ItemAudioBinding implements ViewBinding {
    /**
     * The row root; inflate casts the inflated view to CardView, so the item_audio root must be a
     * CardView or inflation throws ClassCastException.
     */
    public final CardView root;
    public final AppCompatImageView imageFirst;
    public final AppCompatTextView textFirst;
    public final AppCompatTextView textFifth;
    public final AppCompatImageView imageSecond;
    public final AppCompatTextView textFourth;
    public final AppCompatTextView textSecond;
    public final AppCompatImageView imageThird;
    public final AppCompatTextView textThird;

    /**
     * Fields are named by position, not content: imgThumb, ivMore and ivPlay become imageFirst to
     * imageThird; tvDuration, tvName, tvNew, tvTime and tvUpdated become textFirst to textFifth.
     */
    public ItemAudioBinding(CardView rootView, AppCompatImageView imgThumb, AppCompatImageView ivMore, AppCompatImageView ivPlay, AppCompatTextView tvDuration, AppCompatTextView tvName, AppCompatTextView tvNew, AppCompatTextView tvTime, AppCompatTextView tvUpdated) {
        // The constructor checks nothing itself. inflate is the path that ensures no argument is
        // null, so a direct caller must ensure that too.
        this.root = rootView;
        this.imageFirst = imgThumb;
        this.textFirst = tvDuration;
        this.textFifth = tvUpdated;
        this.imageSecond = ivMore;
        this.textFourth = tvTime;
        this.textSecond = tvName;
        this.imageThird = ivPlay;
        this.textThird = tvNew;
    }

    /**
     * parent only supplies layout params and the view is not attached, so the caller must add it.
     * Throws NullPointerException naming the first required view that is missing.
     */
    public static ItemAudioBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, and
        // that root is what the lookups and the final cast work on.
        View rootView = inflater.inflate(R.layout.item_audio, parent, false);
        // id is set before each lookup, so when the nested checks fall through it names the view
        // that came back null. For example, if ivMore is absent, the message names the
        // ivMore id and later ids are never queried.
        int id = R.id.cvThumb;
        // cvThumb, llInformation and tvSeparator must exist for inflation to succeed, but
        // none of them is kept in the binding.
        CardView cvThumb = (CardView) ViewBindings.findChildViewById(rootView, R.id.cvThumb);
        if (cvThumb != null) {
            id = R.id.imgThumb;
            // findChildViewById searches below rootView and returns null when no view has the id.
            // A view that has the id but is of another type fails the cast with ClassCastException
            // instead of reaching the throw at the end.
            AppCompatImageView imgThumb = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imgThumb);
            if (imgThumb != null) {
                id = R.id.ivMore;
                AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivMore);
                if (ivMore != null) {
                    id = R.id.ivPlay;
                    AppCompatImageView ivPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivPlay);
                    if (ivPlay != null) {
                        id = R.id.llInformation;
                        LinearLayoutCompat llInformation = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.llInformation);
                        if (llInformation != null) {
                            id = R.id.tvDuration;
                            AppCompatTextView tvDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvDuration);
                            if (tvDuration != null) {
                                id = R.id.tvName;
                                AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
                                if (tvName != null) {
                                    id = R.id.tvNew;
                                    AppCompatTextView tvNew = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvNew);
                                    if (tvNew != null) {
                                        id = R.id.tvSeparator;
                                        AppCompatTextView tvSeparator = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvSeparator);
                                        if (tvSeparator != null) {
                                            id = R.id.tvTime;
                                            AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTime);
                                            if (tvTime != null) {
                                                id = R.id.tvUpdated;
                                                AppCompatTextView tvUpdated = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvUpdated);
                                                if (tvUpdated != null) {
                                                    // Reached only when all eleven lookups found a view;
                                                    // the three lookups that served only as checks are
                                                    // dropped here.
                                                    return new ItemAudioBinding((CardView) rootView, imgThumb, ivMore, ivPlay, tvDuration, tvName, tvNew, tvTime, tvUpdated);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the prefix to the full resource name in its package:id/entry form, for
        // example ending in id/tvName when tvName is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // Always the instance stored at construction.
        return this.root;
    }
}
