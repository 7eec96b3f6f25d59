/*
 * Keeps one object reference in a final field set once at construction.
 */
package unnamed;

public final class ObjectHolder {
    public ObjectHolder(Object value) {
        this.value = value;
    }

    public final Object value;
}
