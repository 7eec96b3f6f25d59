/*
 * Stand-in for the ad SDK's signal loader: load starts collecting the device signals on the given
 * executor and makes signals the future of them. The signals are the screen size and density, the
 * SDK level, the locale and the time of collection ("time", in ms).
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public final class SignalsLoader {

    public SignalsFuture signals;

    public synchronized void load(Executor executor, Context context) {
        SignalsFuture future = new SignalsFuture();
        signals = future;
        executor.execute(() -> {
            try {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                TreeMap<String, String> collected = new TreeMap<>();
                collected.put("w", Integer.toString(metrics.widthPixels));
                collected.put("h", Integer.toString(metrics.heightPixels));
                collected.put("density", Float.toString(metrics.density));
                collected.put("sdk", Integer.toString(Build.VERSION.SDK_INT));
                collected.put("locale", Locale.getDefault().toLanguageTag());
                collected.put("time", Long.toString(System.currentTimeMillis()));
                future.set(collected);
            } catch (Throwable t) {
                future.setException(t);
            }
        });
    }
}
