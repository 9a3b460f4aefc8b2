/*
 * Groups the views of an editor screen (an edit field, two lists, a text view, a custom toolbar
 * and a title) in final fields, with getRoot() returning the ConstraintLayout root.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavia.voicerecorder.ui.customview.ToolbarCustom;

public final class EditorScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText editText;
    public final TextView textView;
    public final ToolbarCustom toolbar;
    public final AppCompatTextView titleView;
    public final RecyclerView listView;
    public final RecyclerView secondListView;

    /**
     * Arguments come in a different order from the field declarations: listView takes the first
     * RecyclerView, secondListView the second, and textViewDoneSave is stored as textView.
     */
    public EditorScreenBinding(ConstraintLayout rootView, AppCompatEditText editText, RecyclerView listView, RecyclerView secondListView, TextView textViewDoneSave, ToolbarCustom toolbar, AppCompatTextView titleView) {
        this.root = rootView;
        this.editText = editText;
        this.listView = listView;
        this.secondListView = secondListView;
        this.textView = textViewDoneSave;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
