/*
 * Stand-in for the options a ServiceModule is built with; TypedWrapper's kind 12 constructor takes
 * and drops them.
 */
package unnamed;

public final class ModuleOptions {
}
