/*
 * Told each value that a StateSource gives, in order, by the coroutine SdkUtils.launchFlow starts.
 */
package unnamed;

public interface StateObserver {

    void onChanged(Object value);
}
