/*
 * Turns the collected signals into a token for an ad view, like SignalTask but not cached, so the
 * collector it is given is not needed: the signals plus the asking app's package, the request
 * string, the view's size and whether it is shown, and this task's type.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Map;
import java.util.TreeMap;

public final class ViewSignalTask implements ConfigFunction {

    private final Context context;
    private final String request;
    private final View view;
    private final int type;

    public ViewSignalTask(SignalCollector collector, Context context, String request, View view, int type) {
        this.context = context;
        this.request = request;
        this.view = view;
        this.type = type;
    }

    @Override
    public Object applyConfig(Object signals) {
        TreeMap<String, String> values = new TreeMap<>((Map<String, String>) signals);
        values.put("app", context.getPackageName());
        values.put("request", String.valueOf(request));
        values.put("view", view.getWidth() + "x" + view.getHeight() + (view.isShown() ? " shown" : " hidden"));
        values.put("type", Integer.toString(type));
        return SignalTask.encode(values);
    }
}
