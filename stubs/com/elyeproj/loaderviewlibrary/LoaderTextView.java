// Stand-in for loaderviewlibrary's LoaderTextView (not served by Maven Central): a plain TextView.
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Draws no placeholder, unlike the library's grey loading bars.
 */
public class LoaderTextView extends TextView {
    public LoaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Back to the loading state: the text is cleared until it is set again.
     */
    public void f() {
        setText("");
    }
}
