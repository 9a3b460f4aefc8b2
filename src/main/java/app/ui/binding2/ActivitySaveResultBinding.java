/*
 * Binds the save-result screen layout. inflate checks thirteen ids in a fixed order, keeps ten of
 * the views and throws naming the first one missing. The getters at the end hand the same views
 * out under the screen's own names.
 */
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
    /**
     * The layout root itself, cast from the inflated view.
     */
    public final ConstraintLayout root;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    /**
     * Comes from the id constraintRecorded, not from any id named container.
     */
    public final ConstraintLayout container;
    public final TemplateView templateView;
    public final TextView textFirst;
    public final ToolbarCustom toolbar;
    public final LinearLayout thirdRow;
    /**
     * Comes from the id imgSaved.
     */
    public final AppCompatImageView iconView;
    public final TextView textThird;
    public final TextView textSecond;

    /**
     * The fields name the views by their place: btnCreateNew, btnMyRecordings and btnShare are the
     * first to third rows; tvAudioName, tvDuration and tvTime are textFirst to textThird.
     */
    public ActivitySaveResultBinding(ConstraintLayout rootView, LinearLayout btnCreateNew, LinearLayout btnMyRecordings, LinearLayout btnShare, ConstraintLayout container, AppCompatImageView imgSaved, TemplateView templateView, ToolbarCustom toolbar, TextView tvAudioName, TextView tvDuration, TextView tvTime) {
        // The assignments need not follow the parameter order; each final field is set exactly
        // once.
        this.root = rootView;
        this.firstRow = btnCreateNew;
        this.secondRow = btnMyRecordings;
        // thirdRow comes from btnShare, although it is assigned before container.
        this.thirdRow = btnShare;
        this.container = container;
        this.iconView = imgSaved;
        this.templateView = templateView;
        this.toolbar = toolbar;
        this.textFirst = tvAudioName;
        this.textSecond = tvDuration;
        this.textThird = tvTime;
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against one. Throws
     * NullPointerException naming the first required view that is missing.
     */
    public static ActivitySaveResultBinding inflate(LayoutInflater inflater) {
        View layoutView = inflater.inflate(R.layout.activity_save_result, null, false);
        // viewId tracks the lookup in progress, so the exception names the one that came back
        // null. For example, if btnMyRecordings is missing, lookups stop there and the message names
        // that id.
        int viewId = R.id.bannerAd;
        // bannerAd, containerIcon, ivPlayRecord and llResult must all be present for
        // inflation to succeed, though none of them is kept.
        CardView bannerAd = (CardView) ViewBindings.findChildViewById(layoutView, R.id.bannerAd);
        // Each lookup runs only after the one before it succeeds. A missing view skips all the
        // later lookups and falls through to the throw below, with viewId still naming the view
        // that was missing.
        if (bannerAd != null) {
            viewId = R.id.btnCreateNew;
            LinearLayout btnCreateNew = (LinearLayout) ViewBindings.findChildViewById(layoutView, R.id.btnCreateNew);
            if (btnCreateNew != null) {
                viewId = R.id.btnMyRecordings;
                LinearLayout btnMyRecordings = (LinearLayout) ViewBindings.findChildViewById(layoutView, R.id.btnMyRecordings);
                if (btnMyRecordings != null) {
                    viewId = R.id.btnShare;
                    LinearLayout btnShare = (LinearLayout) ViewBindings.findChildViewById(layoutView, R.id.btnShare);
                    if (btnShare != null) {
                        // This ConstraintLayout becomes the container field, through the
                        // constructor's container parameter.
                        viewId = R.id.constraintRecorded;
                        ConstraintLayout constraintRecorded = (ConstraintLayout) ViewBindings.findChildViewById(layoutView, R.id.constraintRecorded);
                        if (constraintRecorded != null) {
                            // containerIcon is one of the required views that is never stored.
                            viewId = R.id.containerIcon;
                            CardView containerIcon = (CardView) ViewBindings.findChildViewById(layoutView, R.id.containerIcon);
                            if (containerIcon != null) {
                                viewId = R.id.imgSaved;
                                AppCompatImageView imgSaved = (AppCompatImageView) ViewBindings.findChildViewById(layoutView, R.id.imgSaved);
                                if (imgSaved != null) {
                                    // ivPlayRecord must be present too, though the binding does
                                    // not keep it.
                                    viewId = R.id.ivPlayRecord;
                                    AppCompatImageView ivPlayRecord = (AppCompatImageView) ViewBindings.findChildViewById(layoutView, R.id.ivPlayRecord);
                                    if (ivPlayRecord != null) {
                                        viewId = R.id.llResult;
                                        LinearLayout llResult = (LinearLayout) ViewBindings.findChildViewById(layoutView, R.id.llResult);
                                        if (llResult != null) {
                                            // The root cast runs only after the first nine lookups
                                            // succeed. If the layout root is not a
                                            // ConstraintLayout, it throws ClassCastException here
                                            // instead of the missing-view error.
                                            ConstraintLayout root = (ConstraintLayout) layoutView;
                                            // Lookups start again after the root cast; myTemplate,
                                            // toolbar and the three text views follow in that
                                            // order.
                                            viewId = R.id.myTemplate;
                                            TemplateView templateView = (TemplateView) ViewBindings.findChildViewById(layoutView, R.id.myTemplate);
                                            if (templateView != null) {
                                                viewId = R.id.toolbar;
                                                ToolbarCustom toolbar = (ToolbarCustom) ViewBindings.findChildViewById(layoutView, R.id.toolbar);
                                                if (toolbar != null) {
                                                    viewId = R.id.tvAudioName;
                                                    TextView tvAudioName = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvAudioName);
                                                    if (tvAudioName != null) {
                                                        viewId = R.id.tvDuration;
                                                        TextView tvDuration = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvDuration);
                                                        if (tvDuration != null) {
                                                            viewId = R.id.tvTime;
                                                            TextView tvTime = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvTime);
                                                            if (tvTime != null) {
                                                                // Reached only when all thirteen lookups succeeded.
                                                                // bannerAd, containerIcon, ivPlayRecord and llResult
                                                                // are dropped here, and constraintRecorded and
                                                                // imgSaved go in as container and iconView.
                                                                return new ActivitySaveResultBinding(root, btnCreateNew, btnMyRecordings, btnShare, constraintRecorded, imgSaved, templateView, toolbar, tvAudioName, tvDuration, tvTime);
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
        // The name has the package:id/entry form, so a missing btnShare reads "Missing required
        // view with ID: " followed by the package and ":id/btnShare".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the ConstraintLayout stored in root, typed as View.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }

    // The same views under the names the result-screen setup (DispatchAction) uses.
    public TextView getName() {
        return textFirst;
    }

    /**
     * Comes from tvDuration.
     */
    public TextView getTimeDuration() {
        return textSecond;
    }

    /**
     * Comes from tvTime.
     */
    public TextView getTimeCreate() {
        return textThird;
    }

    /**
     * Returns the imgSaved image, not a separate stop view.
     */
    public AppCompatImageView getImageStop() {
        return iconView;
    }

    /**
     * Comes from btnShare.
     */
    public LinearLayout getBtnShare() {
        return thirdRow;
    }

    /**
     * Returns the constraintRecorded layout.
     */
    public ConstraintLayout getClAudioItem() {
        return container;
    }

    /**
     * Returns the whole toolbar, not a separate feedback button.
     */
    public ToolbarCustom getButtonFeedback() {
        return toolbar;
    }

    /**
     * Comes from btnMyRecordings.
     */
    public LinearLayout getBtnMyRecordings() {
        return secondRow;
    }

    /**
     * Comes from btnCreateNew.
     */
    public LinearLayout getBtnCreateNew() {
        return firstRow;
    }

    /**
     * Comes from myTemplate.
     */
    public TemplateView getMyTemplate() {
        return templateView;
    }
}
