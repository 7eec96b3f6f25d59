/*
 * Gives remote config access to the consent store.
 */
package unnamed;

public final class ConsentHolder {

    public final ConsentStore consentStore;

    public ConsentHolder(ConsentStore consentStore) {
        this.consentStore = consentStore;
    }
}
