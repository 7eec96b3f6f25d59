/*
 * A result that arrives later: the future that AsyncLoader.startLoading hands back and that
 * FutureUtil.chain returns. get blocks until the result is in, or fails with ExecutionException.
 */
package unnamed;

import java.util.concurrent.Future;

public interface AsyncResult extends Future<Object> {
}
