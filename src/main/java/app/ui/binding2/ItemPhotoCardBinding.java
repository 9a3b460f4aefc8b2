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
        View rootView = inflater.inflate(2131558514, parent, false);
        // id is set before each lookup, so when the nested checks fall through it names the view
        // that came back null. For example, if imgSecond is absent, the message names the
        // imgSecond id and later ids are never queried.
        int id = 2131362031;
        // itemPhoto, llInformation and tvResolutionThird must exist for inflation to succeed, but
        // none of them is kept in the binding.
        CardView itemPhoto = (CardView) ViewBindings.findChildViewById(rootView, 2131362031);
        if (itemPhoto != null) {
            id = 2131362205;
            AppCompatImageView imgFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362205);
            if (imgFirst != null) {
                id = 2131362235;
                AppCompatImageView imgSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362235);
                if (imgSecond != null) {
                    id = 2131362237;
                    AppCompatImageView imgThird = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362237);
                    if (imgThird != null) {
                        id = 2131362272;
                        LinearLayoutCompat llInformation = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362272);
                        if (llInformation != null) {
                            id = 2131362809;
                            AppCompatTextView tvUriFirst = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362809);
                            if (tvUriFirst != null) {
                                id = 2131362815;
                                AppCompatTextView tvDateSecond = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362815);
                                if (tvDateSecond != null) {
                                    id = 2131362817;
                                    AppCompatTextView tvNameThird = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362817);
                                    if (tvNameThird != null) {
                                        id = 2131362823;
                                        AppCompatTextView tvResolutionThird = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362823);
                                        if (tvResolutionThird != null) {
                                            id = 2131362831;
                                            AppCompatTextView tvTimeFourth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362831);
                                            if (tvTimeFourth != null) {
                                                id = 2131362836;
                                                AppCompatTextView tvSizeFifth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362836);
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
