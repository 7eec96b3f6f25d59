/*
 * The edge-to-edge strategy for the running API level, chosen once per process by the first
 * activity that sets up edge to edge and reused by later ones.
 */
package unnamed;

public final class EdgeToEdgeFactory {
    public static EdgeToEdgeStrategy strategy;

    private EdgeToEdgeFactory() {
    }
}
