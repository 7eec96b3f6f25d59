/*
 * The main screen's more menu: a platform PopupMenu anchored at the more button, whose items
 * MainActivity inflates into `menu`. show() pops it up; a selected item goes to the menu callback
 * (TypedWrapper with a MenuController on `listener`, the activity that handles the items).
 * observe starts a subscription collecting the main screen's premium status flow.
 */
package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import kotlinx.coroutines.flow.Flow;

public final class ToolbarMenu implements PopupMenu.OnMenuItemClickListener {

    public final PopupMenu popup;
    public final MenuDelegate menu;
    /** Until it is set, a click on an item does nothing. */
    public Activity listener;

    public ToolbarMenu(Activity activity, View anchor) {
        popup = new PopupMenu(activity, anchor);
        menu = new MenuDelegate(popup.getMenu());
        popup.setOnMenuItemClickListener(this);
    }

    /** Starts the subscription collecting the flow in its activity's scope. */
    public static void observe(Flow<?> flow, ValueSubscription subscription) {
        subscription.collect(flow);
    }

    public final void show() {
        popup.show();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (listener == null) return false;
        // The kind only tags the role; the menu role reads its value as a MenuController.
        MenuCallback callback = new TypedWrapper(16, new MenuController(listener));
        return callback.onMenuItemSelected(menu, item);
    }
}
