/*
 * A source of state values: the kotlinx.coroutines Flow that StateCollector collects.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public final class StateSource {

    public final Flow<Object> flow;

    public StateSource(Flow<?> flow) {
        this.flow = (Flow<Object>) flow;
    }
}
