/*
 * Tells whether the JVM runs in FIPS mode, which it does only when one of its installed security
 * providers is a FIPS provider (its name says FIPS, e.g. SunPKCS11-NSS-FIPS or BCFIPS), and holds
 * the java.util.logging logger that SdkUtils.isFipsCompatible logs to.
 */
package unnamed;

import java.security.Provider;
import java.security.Security;
import java.util.Locale;
import java.util.logging.Logger;

public final class FipsUtil {

    public static final Logger logger = Logger.getLogger(FipsUtil.class.getName());

    public static boolean isFipsEnabled() {
        for (Provider provider : Security.getProviders()) {
            if (provider.getName().toUpperCase(Locale.ROOT).contains("FIPS")) {
                return true;
            }
        }
        return false;
    }
}
