/*
 * A text style as a set of named attributes. chain takes on every attribute that the chained
 * style sets and this style has not set itself, so what a style sets always wins; chaining null
 * changes nothing. SdkUtils.combineNodes chains the styles a node names.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TextStyle {

    public final HashMap<String, Object> attributes = new HashMap<>();

    public final TextStyle chain(TextStyle other) {
        if (other != null) {
            for (Map.Entry<String, Object> entry : other.attributes.entrySet()) {
                attributes.putIfAbsent(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }
}
