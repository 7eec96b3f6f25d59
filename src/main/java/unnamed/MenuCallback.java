/*
 * Receives a menu's item selections and its closing (TypedWrapper plays this role for the main
 * screen's more menu).
 */
package unnamed;

import android.view.MenuItem;

public interface MenuCallback {

    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuClosed(MenuModel menu);
}
