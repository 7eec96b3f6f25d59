/*
 * A posted task of the overlay service. Kind 6 (the only one created) is the throttled
 * notification refresh: it clears updateScheduled so a later call may post again, then posts the
 * notification.
 */
package unnamed;

import com.qualania.halo.service.HaloOverlayService;

public final class DelayedUpdate implements Runnable {
    public final HaloOverlayService service;

    public DelayedUpdate(int kind, HaloOverlayService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.updateScheduled = false;
        service.updateNotification();
    }
}
