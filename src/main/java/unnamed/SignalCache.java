/*
 * The tokens computed so far, by the time of the signals they came from; read gives the token of
 * a time, or "" when none was kept.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SignalCache {

    private final ConcurrentHashMap<Long, String> tokens = new ConcurrentHashMap<>();

    public void put(long time, String token) {
        tokens.put(time, token);
    }

    public String read(long time) {
        return tokens.getOrDefault(time, "");
    }
}
