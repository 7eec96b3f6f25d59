/*
 * The menu type a MenuCallback receives with each selected item: any android.view.Menu of the
 * app's own (MenuDelegate is the one the more menu uses).
 */
package unnamed;

import android.view.Menu;

public interface MenuModel extends Menu {
}
