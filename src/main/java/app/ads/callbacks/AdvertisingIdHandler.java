/*
 * Reflection InvocationHandler whose calls look for a getId() method on the first argument and
 * store a non-empty result in the holder's field f.
 */
package app.ads.callbacks;

import android.text.TextUtils;

import com.ironsource.o3_2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class AdvertisingIdHandler implements InvocationHandler {
    public final o3_2 holder;

    public AdvertisingIdHandler(o3_2 holder) { this.holder = holder; }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) {
        try {
            if (args != null && args.length > 0 && args[0] != null) {
                final Method getId = args[0].getClass().getMethod("getId");
                final String id = getId.invoke(args[0]).toString();
                // An empty id leaves f as it was; any exception is swallowed and every call
                // returns null.
                if (!TextUtils.isEmpty(id)) holder.f = id;
            }
        } catch (Exception ignored) {}
        return null;
    }
}
