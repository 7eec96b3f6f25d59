/*
 * A component set up at process start: create() does the work and returns its result,
 * dependencies() names the initializers that must run first.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ComponentInitializer {
    Object create(Context context);

    List dependencies();
}
