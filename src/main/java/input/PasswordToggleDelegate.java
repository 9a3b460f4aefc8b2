/*
 * Holds a password field and its toggle icon, and marks the icon activated to match the field.
 */
package input;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

// A password field's end icon that shows or hides the password; the icon is activated while the password shows.
public class PasswordToggleDelegate {
    public EditText editText;
    public final View endIcon;

    public PasswordToggleDelegate(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
    }

    public void refreshIconState() {
        // Activated means no password mask is set, so the text shows plainly. A null field leaves
        // the icon inactive.
        endIcon.setActivated(editText != null && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
