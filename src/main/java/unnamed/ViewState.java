/*
 * The main screen's control states (MainActivity.applyViewState switches on the ordinal):
 * MAIN_VIEW_ENABLED enables the controls, RESERVATION_OFF also turns the reservation switch off,
 * MAIN_VIEW_DISABLED turns both switches off and disables the controls, ALL_VIEW_ENABLED enables
 * everything with the more button, ALL_VIEW_DISABLED disables everything with the more button.
 */
package unnamed;

public enum ViewState {
    MAIN_VIEW_ENABLED,
    RESERVATION_OFF,
    MAIN_VIEW_DISABLED,
    ALL_VIEW_ENABLED,
    ALL_VIEW_DISABLED
}
