/*
 * Turns the collected signals into a token: the signals plus the asking app's package and this
 * task's type, written as "name=value" pairs joined by '&' and Base64-encoded (URL-safe, no
 * padding). The token is kept in the collector's cache under the signals' time, which becomes the
 * collector's lastSignalTime.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public final class SignalTask implements ConfigFunction {

    private final int type;
    private final SignalCollector collector;
    private final Context context;

    public SignalTask(int type, SignalCollector collector, Context context) {
        this.type = type;
        this.collector = collector;
        this.context = context;
    }

    @Override
    public Object applyConfig(Object signals) {
        TreeMap<String, String> values = new TreeMap<>((Map<String, String>) signals);
        values.put("app", context.getPackageName());
        values.put("type", Integer.toString(type));
        String token = encode(values);
        long time = Long.parseLong(values.get("time"));
        ((SignalCache) collector.cacheProvider.get()).put(time, token);
        collector.lastSignalTime = time;
        return token;
    }

    static String encode(Map<String, String> values) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return Base64.encodeToString(text.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
