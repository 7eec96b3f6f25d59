/*
 * Stand-in for the ad SDK's service module, the part a kind 12 TypedWrapper holds.
 */
package unnamed;

public final class ServiceModule {
}
