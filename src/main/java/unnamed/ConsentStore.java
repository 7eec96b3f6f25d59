/*
 * The ads consent state from remote config: npa 1 asks for non-personalized ads, 0 allows
 * personalized ones and -1 resets the choice; timestamp is when it was set. Both start unset.
 */
package unnamed;

public final class ConsentStore {

    public int npa = -1;
    public long timestamp;

    public synchronized void update(int npa, long timestamp) {
        this.npa = npa;
        this.timestamp = timestamp;
    }
}
