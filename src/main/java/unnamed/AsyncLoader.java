/*
 * Starts loading for an ad request and returns the result to come.
 */
package unnamed;

public interface AsyncLoader {
    AsyncResult startLoading(AdRequestParams params);
}
