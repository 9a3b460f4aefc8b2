package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seltavia.voicerecorder.ui.customview.ToolbarCustom;
import com.cyrivia.ads.nativead.TemplateView;
import com.seltavia.voicerecorder.R;

public final class ActivitySaveResultBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final ConstraintLayout container;
    public final TemplateView templateView;
    public final TextView textFirst;
    public final ToolbarCustom toolbar;
    public final LinearLayout thirdRow;
    public final AppCompatImageView iconView;
    public final TextView textThird;
    public final TextView textSecond;

    /**
     * Argument names and fields differ: instant goes to secondRow, second goes to thirdRow, and
     * container holds cardRecorded. The three texts map in order to textFirst, textSecond and
     * textThird.
     */
    public ActivitySaveResultBinding(ConstraintLayout rootView, LinearLayout first, LinearLayout instant, LinearLayout second, ConstraintLayout container, AppCompatImageView icon, TemplateView templateView, ToolbarCustom toolbar, TextView tvTimeFirst, TextView tvDateSecond, TextView tvSizeThird) {
        this.root = rootView;
        this.firstRow = first;
        this.secondRow = instant;
        this.thirdRow = second;
        this.container = container;
        this.iconView = icon;
        this.templateView = templateView;
        this.toolbar = toolbar;
        this.textFirst = tvTimeFirst;
        this.textSecond = tvDateSecond;
        this.textThird = tvSizeThird;
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against one. Throws
     * NullPointerException naming the first required view that is missing.
     */
    public static ActivitySaveResultBinding inflate(LayoutInflater inflater) {
        View layoutView = inflater.inflate(R.layout.activity_save_result, null, false);
        // viewId tracks the lookup in progress, so the exception names the one that came back
        // null. For example, if secondRow is missing, lookups stop there and the message names
        // that id.
        int viewId = R.id.bannerAd;
        // cardView, cardIcon, movePlay and llFavoriteAndDateFirst must all be present for
        // inflation to succeed, though none of them is kept.
        CardView cardView = (CardView) ViewBindings.findChildViewById(layoutView, R.id.bannerAd);
        if (cardView != null) {
            viewId = R.id.btnCreateNew;
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(layoutView, R.id.btnCreateNew);
            if (firstRow != null) {
                viewId = R.id.btnMyRecordings;
                LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(layoutView, R.id.btnMyRecordings);
                if (secondRow != null) {
                    viewId = R.id.btnShare;
                    LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(layoutView, R.id.btnShare);
                    if (thirdRow != null) {
                        viewId = R.id.constraintRecorded;
                        ConstraintLayout cardRecorded = (ConstraintLayout) ViewBindings.findChildViewById(layoutView, R.id.constraintRecorded);
                        if (cardRecorded != null) {
                            viewId = R.id.containerIcon;
                            CardView cardIcon = (CardView) ViewBindings.findChildViewById(layoutView, R.id.containerIcon);
                            if (cardIcon != null) {
                                viewId = R.id.imgSaved;
                                AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(layoutView, R.id.imgSaved);
                                if (icon != null) {
                                    viewId = R.id.ivPlayRecord;
                                    AppCompatImageView movePlay = (AppCompatImageView) ViewBindings.findChildViewById(layoutView, R.id.ivPlayRecord);
                                    if (movePlay != null) {
                                        viewId = R.id.llResult;
                                        LinearLayout llFavoriteAndDateFirst = (LinearLayout) ViewBindings.findChildViewById(layoutView, R.id.llResult);
                                        if (llFavoriteAndDateFirst != null) {
                                            // The root cast runs only after the first nine lookups
                                            // succeed. If the layout root is not a
                                            // ConstraintLayout, it throws ClassCastException here
                                            // instead of the missing-view error.
                                            ConstraintLayout root = (ConstraintLayout) layoutView;
                                            viewId = R.id.myTemplate;
                                            TemplateView templateView = (TemplateView) ViewBindings.findChildViewById(layoutView, R.id.myTemplate);
                                            if (templateView != null) {
                                                viewId = R.id.toolbar;
                                                ToolbarCustom toolbar = (ToolbarCustom) ViewBindings.findChildViewById(layoutView, R.id.toolbar);
                                                if (toolbar != null) {
                                                    viewId = R.id.tvAudioName;
                                                    TextView tvTimeFirst = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvAudioName);
                                                    if (tvTimeFirst != null) {
                                                        viewId = R.id.tvDuration;
                                                        TextView tvDateSecond = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvDuration);
                                                        if (tvDateSecond != null) {
                                                            viewId = R.id.tvTime;
                                                            TextView tvSizeThird = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvTime);
                                                            if (tvSizeThird != null) {
                                                                return new ActivitySaveResultBinding(root, firstRow, secondRow, thirdRow, cardRecorded, icon, templateView, toolbar, tvTimeFirst, tvDateSecond, tvSizeThird);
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
                }
            }
        }
        // getResourceName throws Resources.NotFoundException for an id these resources do not
        // know.
        String missingId = layoutView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    // The same views under the names the result-screen setup (DispatchAction) uses.
    public TextView getName() {
        return textFirst;
    }

    public TextView getTimeDuration() {
        return textSecond;
    }

    public TextView getTimeCreate() {
        return textThird;
    }

    public AppCompatImageView getImageStop() {
        return iconView;
    }

    public LinearLayout getBtnShare() {
        return thirdRow;
    }

    public ConstraintLayout getClAudioItem() {
        return container;
    }

    public ToolbarCustom getButtonFeedback() {
        return toolbar;
    }

    public LinearLayout getBtnMyRecordings() {
        return secondRow;
    }

    public LinearLayout getBtnCreateNew() {
        return firstRow;
    }

    public TemplateView getMyTemplate() {
        return templateView;
    }
}
