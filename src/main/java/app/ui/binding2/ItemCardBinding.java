/*
 * Wraps four row layouts in one type. Each constructor sets its own kind, from 0 to 3, and spreads
 * its views across the same four generic fields, so what imageView, iconView, subtitleView and
 * titleView hold depends on kind. bind() and the language getters serve kind 0 only. getRoot()
 * casts the root to the type that its kind's constructor took.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.seltavia.voicerecorder.R;

public final class ItemCardBinding implements ViewBinding {
    // Layout variant this binding wraps; decides the root's type in getRoot()
    public final int kind;
    public final ViewGroup root;
    public final View imageView;
    public final View iconView;
    public final View subtitleView;
    public final TextView titleView;

    /**
     * Kind 0, the language row: the checkbox goes to iconView, the inner layout to imageView, the
     * flag to subtitleView and the label to titleView.
     */
    public ItemCardBinding(ConstraintLayout constraintLayout, CheckBox cbLanguage, ConstraintLayout layoutLanguage, ImageView imgFlag, TextView tvLanguage) {
        this.kind = 0;
        this.root = constraintLayout;
        this.iconView = cbLanguage;
        this.imageView = layoutLanguage;
        this.subtitleView = imgFlag;
        this.titleView = tvLanguage;
    }

    /**
     * Binds a language row (item_language_select) as kind 0.
     */
    public static ItemCardBinding bind(View view) {
        // Uses plain findViewById, so an absent id stores null with no error, unlike the checked
        // lookups in the inflate methods; findViewById can also match view itself.
        return new ItemCardBinding((ConstraintLayout) view, (CheckBox) view.findViewById(R.id.cbLanguage),
                (ConstraintLayout) view.findViewById(R.id.layoutLanguage), (ImageView) view.findViewById(R.id.imgFlag),
                (TextView) view.findViewById(R.id.tvLanguage));
    }

    // The kind-0 views under the language row's names.
    public CheckBox getCbLanguage() {
        // Works only for kind 0; in kinds 1, 2 and 3 iconView holds a TextView, an
        // AppCompatTextView or an ImageView, so this cast throws ClassCastException.
        return (CheckBox) this.iconView;
    }

    public View getLayoutLanguage() {
        return this.imageView;
    }

    public ImageView getImgFlag() {
        return (ImageView) this.subtitleView;
    }

    public TextView getTvLanguage() {
        return this.titleView;
    }

    /**
     * Kind 1: cancel becomes imageView, the ImageView goes to subtitleView, and the second
     * TextView goes to iconView.
     */
    public ItemCardBinding(ConstraintLayout constraintLayout, View cancel, ImageView frameFirst, TextView frameSecond, TextView imageFirst) {
        this.kind = 1;
        this.root = constraintLayout;
        this.imageView = cancel;
        this.subtitleView = frameFirst;
        this.titleView = frameSecond;
        this.iconView = imageFirst;
    }

    /**
     * Kind 2 is the only kind rooted in a CardView; iconView, subtitleView and titleView all
     * receive AppCompatTextViews.
     */
    public ItemCardBinding(CardView cardView, AppCompatImageView imgFolder, AppCompatTextView tvFolder, AppCompatTextView imageSecond, AppCompatTextView imageThird) {
        this.kind = 2;
        this.root = cardView;
        this.imageView = imgFolder;
        this.iconView = tvFolder;
        this.subtitleView = imageSecond;
        this.titleView = imageThird;
    }

    public ItemCardBinding(ConstraintLayout constraintLayout, ShapeableImageView cardImage, ImageView icFav, ImageView icFavPrem, TextView tvTitle) {
        this.kind = 3;
        this.root = constraintLayout;
        this.imageView = cardImage;
        this.subtitleView = icFav;
        this.iconView = icFavPrem;
        this.titleView = tvTitle;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            case 2:
                return (CardView) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }
}
