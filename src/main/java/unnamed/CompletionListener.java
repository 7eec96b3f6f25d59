/*
 * Told how a one-shot operation ended: onComplete with its result, or onFailed with the exception.
 */
package unnamed;

public interface CompletionListener {
    void onComplete(Object result);

    void onFailed(Exception e);
}
