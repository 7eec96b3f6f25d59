/*
 * The flags object that getPackageInfo takes on API 33 and above; none() asks for no extra
 * package details, like the int overload with 0.
 */
package unnamed;

import android.content.pm.PackageManager;

public final class PackageFlags {

    public static PackageManager.PackageInfoFlags none() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
