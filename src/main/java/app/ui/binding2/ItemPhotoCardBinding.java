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

public final class ItemPhotoCardBinding implements ViewBinding {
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
     * Fields are named by position, not content. The URI text becomes textFirst, then date
     * textSecond, name textThird, time textFourth and size textFifth.
     */
    public ItemPhotoCardBinding(CardView rootView, AppCompatImageView imgFirst, AppCompatImageView imgSecond, AppCompatImageView imgThird, AppCompatTextView tvUriFirst, AppCompatTextView tvDateSecond, AppCompatTextView tvNameThird, AppCompatTextView tvTimeFourth, AppCompatTextView tvSizeFifth) {
        this.root = rootView;
        this.imageFirst = imgFirst;
        this.textFirst = tvUriFirst;
        this.textFifth = tvSizeFifth;
        this.imageSecond = imgSecond;
        this.textFourth = tvTimeFourth;
        this.textSecond = tvDateSecond;
        this.imageThird = imgThird;
        this.textThird = tvNameThird;
    }

    /**
     * parent only supplies layout params and the view is not attached, so the caller must add it.
     * Throws NullPointerException naming the first required view that is missing.
     */
    public static ItemPhotoCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_audio, parent, false);
        // id is set before each lookup, so when the nested checks fall through it names the view
        // that came back null. For example, if imgSecond is absent, the message names the
        // imgSecond id and later ids are never queried.
        int id = R.id.cvThumb;
        // itemPhoto, llInformation and tvResolutionThird must exist for inflation to succeed, but
        // none of them is kept in the binding.
        CardView itemPhoto = (CardView) ViewBindings.findChildViewById(rootView, R.id.cvThumb);
        if (itemPhoto != null) {
            id = R.id.imgThumb;
            AppCompatImageView imgFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imgThumb);
            if (imgFirst != null) {
                id = R.id.ivMore;
                AppCompatImageView imgSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivMore);
                if (imgSecond != null) {
                    id = R.id.ivPlay;
                    AppCompatImageView imgThird = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivPlay);
                    if (imgThird != null) {
                        id = R.id.llInformation;
                        LinearLayoutCompat llInformation = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.llInformation);
                        if (llInformation != null) {
                            id = R.id.tvDuration;
                            AppCompatTextView tvUriFirst = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvDuration);
                            if (tvUriFirst != null) {
                                id = R.id.tvName;
                                AppCompatTextView tvDateSecond = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
                                if (tvDateSecond != null) {
                                    id = R.id.tvNew;
                                    AppCompatTextView tvNameThird = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvNew);
                                    if (tvNameThird != null) {
                                        id = R.id.tvSeparator;
                                        AppCompatTextView tvResolutionThird = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvSeparator);
                                        if (tvResolutionThird != null) {
                                            id = R.id.tvTime;
                                            AppCompatTextView tvTimeFourth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTime);
                                            if (tvTimeFourth != null) {
                                                id = R.id.tvUpdated;
                                                AppCompatTextView tvSizeFifth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvUpdated);
                                                if (tvSizeFifth != null) {
                                                    return new ItemPhotoCardBinding((CardView) rootView, imgFirst, imgSecond, imgThird, tvUriFirst, tvDateSecond, tvNameThird, tvTimeFourth, tvSizeFifth);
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
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
