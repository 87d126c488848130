/* Stand-in for the Android support library's Fragment (not served by any registry here):
 * the platform's android.app.Fragment does the work. */
package android.support.v4.app;

/**
 * Extends the platform Fragment, unlike the support library's Fragment, which is a separate class.
 */
public class Fragment extends android.app.Fragment {
}
