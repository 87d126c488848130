/* Stand-in for the Android support library's AppCompatEditText (not served by any registry here):
 * the platform's android.widget.EditText does the work. */
package android.support.v7.widget;

import android.content.Context;
import android.widget.EditText;

public class AppCompatEditText extends EditText {

    public AppCompatEditText(Context context) {
        super(context);
    }
}
