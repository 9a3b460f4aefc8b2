/*
 * Wraps one of several layouts that share a root and one content view. An int kind records which
 * layout the binding came from, so getRoot() can cast the root to that layout's type.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonRowBinding implements ViewBinding {
    // Layout variant this binding wraps; decides the root's type in getRoot()
    public final int kind;
    public final View root;
    /**
     * Holds edtName for kind 0; otherwise holds the view passed as lnNativeContainer.
     */
    public final View content;

    /**
     * Always kind 0 with a FrameLayout root. btnCancel and btnSave are required arguments but are not kept.
     */
    public ButtonRowBinding(FrameLayout frameLayout, AppCompatButton btnCancel, AppCompatButton btnSave, AppCompatEditText edtName) {
        this.kind = 0;
        this.root = frameLayout;
        this.content = edtName;
    }

    /**
     * The caller picks kind, and it must match the root's real class, or getRoot() throws
     * ClassCastException.
     */
    public ButtonRowBinding(View rootView, View lnNativeContainer, int kind) {
        this.kind = kind;
        this.root = rootView;
        this.content = lnNativeContainer;
    }

    @Override
    public final View getRoot() {
        // Kinds 1 and 2 both use ConstraintLayout; any value below 0 or above 3 falls to the
        // ImageView branch.
        switch (this.kind) {
            case 0:
                return (FrameLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            case 2:
                return (ConstraintLayout) this.root;
            case 3:
                return (CardView) this.root;
            default:
                return (ImageView) this.root;
        }
    }
}
