/*
 * Stand-in for the ads SDK's adapter callback that MainActivity hands to the ads manager. The
 * stand-in manager loads no adapters, so it has nothing to call on it.
 */
package unnamed;

public final class EmptyCallback {
}
