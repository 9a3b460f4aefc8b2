/*
 * Binds the language screen layout: the root, the blur overlay, the content layout, the native ad
 * template, the list and the toolbar. inflate looks each view up by id and passes it to the
 * constructor.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavia.voicerecorder.ui.customview.ToolbarCustom;
import com.cyrivia.ads.nativead.TemplateView;
import com.seltavia.voicerecorder.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityLanguageBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Comes from the id blurLoadingAds.
     */
    public final BlurView blurView;
    public final ConstraintLayout contentLayout;
    /**
     * Comes from the id myTemplate.
     */
    public final TemplateView templateView;
    public final RecyclerView listView;
    public final ToolbarCustom toolbar;

    /**
     * Only stores references. contentLayout is a separate ConstraintLayout from root, and
     * getRoot() always returns root, never the BlurView or contentLayout.
     */
    public ActivityLanguageBinding(ConstraintLayout rootView, BlurView blurView, ConstraintLayout constraintLayout, TemplateView templateView, RecyclerView recyclerView, ToolbarCustom toolbar) {
        this.root = rootView;
        this.blurView = blurView;
        this.contentLayout = constraintLayout;
        this.templateView = templateView;
        this.listView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * The language screen (activity_language): the list and ad slot under the toolbar, and the
     * blur overlay on top.
     */
    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params are not resolved against one.
        View rootView = inflater.inflate(R.layout.activity_language, null, false);
        // Unlike the checked bindings, these findViewById lookups do not stop on a missing view:
        // an absent id leaves its field null. A view of another type throws ClassCastException.
        // The arguments follow the constructor order blurView, contentLayout, templateView,
        // listView, toolbar.
        return new ActivityLanguageBinding((ConstraintLayout) rootView, (BlurView) rootView.findViewById(R.id.blurLoadingAds),
                (ConstraintLayout) rootView.findViewById(R.id.contentLayout), (TemplateView) rootView.findViewById(R.id.myTemplate),
                (RecyclerView) rootView.findViewById(R.id.listView), (ToolbarCustom) rootView.findViewById(R.id.toolbar));
    }

    // blurView and templateView under the language screen's names.
    public BlurView getBlurLoadingAds() {
        return this.blurView;
    }

    public TemplateView getMyTemplate() {
        return this.templateView;
    }

    /**
     * Returns the ConstraintLayout stored in root.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
