/*
 * The ads SDK's two start-up flags: whether initialization may run on a background thread, and
 * whether it may be handed to an executor from the calling thread.
 */
package unnamed;

public final class AdFlags {
    public static final FeatureFlag backgroundInitFlag = new FeatureFlag("gads:init:init_on_bg_thread", true, 1);
    public static final FeatureFlag callingThreadInitFlag = new FeatureFlag("gads:init:init_on_single_bg_thread", false, 1);
}
