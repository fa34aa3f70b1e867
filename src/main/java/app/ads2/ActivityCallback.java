/*
 * Callback interface through which an Activity instance is handed to a listener.
 */
package app.ads2;

import android.app.Activity;

public interface ActivityCallback {
	void onActivityAvailable(Activity activity);
}
