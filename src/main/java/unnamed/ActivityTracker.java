/*
 * The activities that are set up, by class name. MainActivity adds itself once billing has started
 * and removes itself in onDestroy; EmptyValue sends tiers and purchase outcomes to them.
 */
package unnamed;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityTracker {
    public static final Map<String, Activity> activities = new LinkedHashMap<>();
}
