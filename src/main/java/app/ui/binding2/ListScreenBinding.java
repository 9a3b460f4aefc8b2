/*
 * Holds the views of a list screen: a toolbar and title, a RecyclerView, two native-ad template
 * views and a content layout. It also holds a nested ItemSimpleTextBinding for an embedded
 * sub-layout. getRoot() returns only the outer ConstraintLayout; the nested binding's own root is
 * reached through inner.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavia.voicerecorder.ui.customview.ToolbarCustom;
import com.cyrivia.ads.nativead.TemplateView;
import com.cyrivia.ads.nativead.TemplateViewCollapse;

public final class ListScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ItemSimpleTextBinding inner;
    public final ConstraintLayout contentLayout;
    public final TemplateView templateView;
    public final TemplateViewCollapse templateViewCollapse;
    public final RecyclerView listView;
    public final ToolbarCustom toolbar;
    public final AppCompatTextView titleView;

    /**
     * Stores each argument as given, with no null checks; templateViewCollapsible becomes
     * templateViewCollapse and recyclerView becomes listView.
     */
    public ListScreenBinding(ConstraintLayout rootView, ItemSimpleTextBinding innerCardRoot, ConstraintLayout constraintLayout, TemplateView templateView, TemplateViewCollapse templateViewCollapsible, RecyclerView recyclerView, ToolbarCustom toolbar, AppCompatTextView titleView) {
        this.root = rootView;
        this.inner = innerCardRoot;
        this.contentLayout = constraintLayout;
        this.templateView = templateView;
        this.templateViewCollapse = templateViewCollapsible;
        this.listView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
