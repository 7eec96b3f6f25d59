/*
 * The install-referrer connection of an InstallReferrerReporter: it holds the service client.
 */
package unnamed;

public final class ReferrerConnection {

    public final ReferrerServiceClient client;

    public ReferrerConnection(ReferrerServiceClient client) {
        this.client = client;
    }
}
