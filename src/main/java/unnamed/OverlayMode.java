/*
 * The window the overlay is drawn in. The ordinal picks the window type: ACCESSIBILITY (0) an
 * accessibility overlay that can cover the status bar, APPLICATION (1) an application overlay.
 */
package unnamed;

public enum OverlayMode {
    ACCESSIBILITY,
    APPLICATION
}
