package imageLoader;

import android.app.Activity;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the list screens: the list view and the image loader that fills its rows.
 */
public abstract class AbsListViewBaseActivity extends Activity {

	protected AbsListView listView;

	/**
	 * This is the library's single shared loader. It must be configured with init before
	 * displayImage is called.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
}
