// Stand-in for the Facebook SDK (its internals are not served): the privacy-sandbox measurement client of a context.
package r3;

import android.content.Context;

public final class a_2 {
    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }
}
