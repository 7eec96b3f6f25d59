/*
 * The binder HaloOverlayService returns to every bound client; it hands on the service itself.
 */
package unnamed;

import android.os.Binder;

import com.qualania.halo.service.HaloOverlayService;

public final class OverlayBinder extends Binder {
    public final HaloOverlayService service;

    public OverlayBinder(HaloOverlayService service) {
        this.service = service;
    }
}
