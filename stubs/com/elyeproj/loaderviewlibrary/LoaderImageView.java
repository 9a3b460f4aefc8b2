// Stand-in for loaderviewlibrary's LoaderImageView (not served by Maven Central): a plain ImageView.
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws no placeholder, unlike the library's grey loading box.
 */
public class LoaderImageView extends ImageView {
    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Back to the loading state: the image is cleared until it is set again.
     */
    public void c() {
        setImageDrawable(null);
    }
}
