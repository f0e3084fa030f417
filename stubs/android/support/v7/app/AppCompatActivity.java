// Stand-in for the Android Support Library's AppCompatActivity: hands on to android.app.Activity.
// The app only uses plain Activity members on it, so nothing is added here.
package android.support.v7.app;

import android.app.Activity;

/**
 * Extends Activity directly, unlike the library's, which extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
