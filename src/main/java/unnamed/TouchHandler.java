/*
 * Holds the sampler that touches go to, if any, and the metrics that note a touch with none;
 * currentSampler is set while an ad view is sampled.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class TouchHandler {

    public final AtomicReference<TouchSampler> currentSampler = new AtomicReference<>();
    public final MetricsLogger metrics;

    public TouchHandler(MetricsLogger metrics) {
        this.metrics = metrics;
    }
}
