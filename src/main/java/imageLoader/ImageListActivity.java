package imageLoader;

import android.app.Activity;

public class ImageListActivity extends Activity {
}
