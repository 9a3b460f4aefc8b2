/*
 * Wraps a layout of two views under a generic ViewGroup root, with kind choosing the type that
 * getRoot() casts the root to. inflate() builds the item_speech_language row and always tags it
 * kind 2, which takes the LinearLayout branch.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SwitchableLayoutBinding implements ViewBinding {
    // Layout variant this binding wraps; decides the root's type in getRoot()
    public final int kind;
    public final ViewGroup root;
    public final View firstView;
    public final View secondView;

    /**
     * Does no checks: a kind of 0 or 1 needs a ConstraintLayout root and any other kind needs a
     * LinearLayout root, or getRoot() throws ClassCastException.
     */
    public SwitchableLayoutBinding(ViewGroup group, View firstView, View secondView, int kind) {
        this.kind = kind;
        this.root = group;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * The speech language row (item_speech_language): the flag is firstView, the name secondView.
     */
    public static SwitchableLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(com.seltavia.voicerecorder.R.layout.item_speech_language, parent, attachToParent);
        // findViewById returns null for an absent id, and that null is stored without an error.
        return new SwitchableLayoutBinding((LinearLayout) view,
                view.findViewById(com.seltavia.voicerecorder.R.id.ivFlag),
                view.findViewById(com.seltavia.voicerecorder.R.id.rbName), 2);
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }
}
