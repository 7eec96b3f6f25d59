/*
 * An ad event, the payload TypedWrapper's kind 21 role passes to an AdEventListener.
 */
package unnamed;

public final class AdEvent {
}
