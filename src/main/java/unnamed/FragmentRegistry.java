/*
 * The fragments of a host and the permission requests they are waiting on, oldest first. A
 * permission result goes to the fragment of the oldest pending request, found by its who id.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;

public final class FragmentRegistry {

    /** A fragment that takes the result of the permission request it made. */
    public interface Fragment {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /** The active fragments by their who id. */
    public static final class FragmentStore {
        public final HashMap<String, Fragment> active = new HashMap<>();

        public Fragment findByWho(String who) {
            return active.get(who);
        }
    }

    public final ArrayDeque<PendingPermissionRequest> pendingPermissionRequests = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();
}
