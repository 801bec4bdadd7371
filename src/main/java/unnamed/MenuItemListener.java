package unnamed;

import android.view.MenuItem;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public
interface MenuItemListener {

    /**
     * Called with a menu item.
     * @param item the menu item.
     */
    void onMenuItemSelected(
        final MenuItem item
    );
}
