/*
 * The hidden View.computeFitSystemWindows(Rect, Rect) used before API 29, looked up by reflection
 * at most once per process (methodLookedUp), and null when it could not be found.
 */
package unnamed;

import java.lang.reflect.Method;

public final class FitSystemWindowsHelper {
    public static boolean methodLookedUp;
    public static Method computeFitSystemWindowsMethod;

    private FitSystemWindowsHelper() {
    }
}
