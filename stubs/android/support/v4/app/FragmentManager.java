/* Stand-in for the Android support library's FragmentManager (not served by any registry here):
 * hands on to the platform's android.app.FragmentManager. */
package android.support.v4.app;

import android.app.FragmentTransaction;

public class FragmentManager {
    private final android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentTransaction beginTransaction() {
        return fragmentManager.beginTransaction();
    }

    public int getBackStackEntryCount() {
        return fragmentManager.getBackStackEntryCount();
    }

    public interface OnBackStackChangedListener extends android.app.FragmentManager.OnBackStackChangedListener {
    }
}
